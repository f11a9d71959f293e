/*
 * Applies one page of video history to its fragment. A successful reply during a pull refresh
 * first empties historyList and turns load-more back on. Then one of five branches runs, chosen by
 * the reply code, whether the page has data and whether entries are already loaded. onComplete or
 * onError then finishes the gesture and hides the loading layout.
 */
package app.history.view;

import android.view.View;

import com.landemex.android.UserInfoPage.UserHistoryPage.Activity.UserHistoryActivity;
import com.landemex.android.Utils.GsonBean.VideoHistoryBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

class VideoHistoryObserver implements Observer<VideoHistoryBean> {

    final VideoHistoryFragment fragment;

    VideoHistoryObserver(VideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(VideoHistoryBean videoHistoryBean) {
        // A failed refresh leaves the current entries in place, because the list is cleared only
        // for a successful reply.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing
                && !videoHistoryBean.getCode().equals("-1")) {
            fragment.historyList.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        // A "-1" code with an empty list shows the error layout and hides the content and empty
        // layouts.
        if (videoHistoryBean.getCode().equals("-1") && fragment.historyList.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.contentHolder.setVisibility(View.GONE);
            fragment.showingEmpty = true;
            fragment.emptyLayout.setVisibility(View.GONE);
        } else if (videoHistoryBean.getCode().equals("-1") && !fragment.historyList.isEmpty()) {
            // Example: a load-more that moved page from 3 to 4 and got "-1" sets it back to 3, so
            // the next load-more retries page 4.
            if (fragment.page > 1) fragment.page--;
            ToastUtils.show("\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5");
        } else if (videoHistoryBean.getData().isEmpty() && !fragment.historyList.isEmpty()) {
            // An empty page after loaded entries marks the end, so further load-more is disabled
            // until a successful refresh.
            fragment.refreshLayout.setNoMoreData(true);
        } else if (videoHistoryBean.getData().isEmpty() && fragment.historyList.isEmpty()) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.showingEmpty = true;
            // This runs once per reload: the activity's edit controls are hidden and the flag is
            // cleared. The host activity must be UserHistoryActivity.
            if (fragment.needsReload) {
                ((UserHistoryActivity) Objects.requireNonNull(fragment.getActivity())).hideEditControls();
                fragment.needsReload = false;
            }
            fragment.contentHolder.setVisibility(View.GONE);
        } else {
            fragment.showingEmpty = false;
            fragment.contentHolder.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
            // Each page is appended, and the adapter receives the whole accumulated list.
            fragment.historyList.addAll(videoHistoryBean.getData());
            fragment.adapter.setData(fragment.historyList);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.stopRefreshing();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;
        // With no entries loaded, the error layout replaces the content. Otherwise only a toast is
        // shown and the list stays.
        if (fragment.historyList.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.contentHolder.setVisibility(View.GONE);
            fragment.showingEmpty = true;
        } else {
            ToastUtils.show("\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5");
        }
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // The refresh or load-more gesture ends here rather than in onNext, once the reply has
        // been applied.
        fragment.stopRefreshing();
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
