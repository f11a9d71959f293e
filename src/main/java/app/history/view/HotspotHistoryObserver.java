/*
 * Applies one page of hotspot history to its fragment. onNext first clears historyList if a
 * successful reply arrives during a pull refresh. It then takes exactly one of five branches,
 * decided by the reply code, whether the page has data and whether entries are already loaded.
 * onComplete or onError then ends the gesture and hides the loading layout.
 */
package app.history.view;

import android.view.View;

import com.landemex.android.UserInfoPage.UserHistoryPage.Activity.UserHistoryActivity;
import com.landemex.android.Utils.GsonBean.HotspotHistoryBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

class HotspotHistoryObserver implements Observer<HotspotHistoryBean> {

    final HotspotHistoryFragment fragment;

    HotspotHistoryObserver(HotspotHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HotspotHistoryBean hotspotHistoryBean) {
        // Clearing only on a successful refresh keeps the old entries on screen when a refresh
        // fails.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing
                && !hotspotHistoryBean.getCode().equals("-1")) {
            fragment.historyList.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        // A "-1" code with nothing loaded shows the error layout in place of both the content and
        // empty layouts.
        if (hotspotHistoryBean.getCode().equals("-1") && fragment.historyList.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.showingEmpty = true;
            fragment.contentHolder.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
        } else if (hotspotHistoryBean.getCode().equals("-1") && !fragment.historyList.isEmpty()) {
            // Example: load-more raised page from 2 to 3. A "-1" reply brings it back to 2, so the
            // next load-more asks for 3 again.
            if (fragment.page > 1) fragment.page--;
            ToastUtils.show("\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5");
        } else if (hotspotHistoryBean.getData().isEmpty() && !fragment.historyList.isEmpty()) {
            fragment.refreshLayout.setNoMoreData(true);
        } else if (hotspotHistoryBean.getData().isEmpty() && fragment.historyList.isEmpty()) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.showingEmpty = true;
            fragment.contentHolder.setVisibility(View.GONE);
            // After a delete or clear empties the list, edit controls are hidden once and the flag
            // is reset. The cast requires the host activity to be UserHistoryActivity.
            if (fragment.needsReload) {
                ((UserHistoryActivity) Objects.requireNonNull(fragment.getActivity())).hideEditControls();
                fragment.needsReload = false;
            }
        } else {
            fragment.showingEmpty = false;
            fragment.contentHolder.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
            // The new page is appended, and the whole accumulated list is passed to the adapter.
            fragment.historyList.addAll(hotspotHistoryBean.getData());
            fragment.adapter.setData(fragment.historyList);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.stopRefreshing();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;
        // With nothing loaded, the error layout takes over the screen. Otherwise the current
        // entries stay and only a toast is shown.
        if (fragment.historyList.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.showingEmpty = true;
            fragment.contentHolder.setVisibility(View.GONE);
        } else {
            ToastUtils.show("\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5");
        }
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // onNext never ends the gesture; it is finished here, after the reply has been applied.
        fragment.stopRefreshing();
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
