/*
 * Applies each page of collected videos to VideoCollectionFragment: it appends to videos, passes
 * the list to the adapter, and chooses which of the holder, error and empty layouts is shown.
 * onNext chooses one of five cases from the reply code, the page data and whether videos are
 * already listed. onComplete and onError both stop the refresh or load-more animation and hide the
 * loading layout.
 */
package app.collection.fragment;

import android.view.View;

import com.landemex.android.UserInfoPage.UserCollectionPage.Activity.UserCollectionActivity;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

class VideoCollectionObserver implements Observer<RecVideoBean> {
    final VideoCollectionFragment fragment;
    VideoCollectionObserver(VideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(RecVideoBean bean) {
        // Clearing before the cases lets a successful refresh with no data reach the empty case; a
        // "-1" refresh keeps the current videos.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing
                && !bean.getCode().equals("-1")) {
            fragment.videos.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        if (bean.getCode().equals("-1") && fragment.videos.isEmpty()) {
            // 返回码为-1且列表为空时显示错误页
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.holderLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);

            fragment.noData = true;
        } else if (bean.getCode().equals("-1") && !fragment.videos.isEmpty()) {
            // page is stepped back by one and never below 1, so a failed page is not counted as
            // loaded. For example, a failure at page 3 leaves page at 2.
            if (fragment.page > 1) fragment.page--;
            ToastUtils.show("网络出错，请重试");
        } else if (bean.getData().isEmpty() && !fragment.videos.isEmpty()) {
            // Videos are shown and the new page is empty, so load-more is disabled until a refresh
            // re-enables it above.
            fragment.refreshLayout.setNoMoreData(true);
        } else if (bean.getData().isEmpty() && fragment.videos.isEmpty()) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            // loaded is set only by the delete observers. The cast throws unless the fragment is
            // attached to a UserCollectionActivity.
            if (fragment.loaded) {
                fragment.loaded = false;
                ((UserCollectionActivity) Objects.requireNonNull(fragment.getContext())).hideEditControls();
            }
            fragment.noData = true;
            fragment.holderLayout.setVisibility(View.GONE);
        } else {
            fragment.holderLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);

            fragment.videos.addAll(bean.getData());
            // The adapter receives the full accumulated list each time, not only the new page.
            fragment.adapter.setVideos(fragment.videos);

            fragment.noData = false;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        // This ends the running refresh or load-more even when onNext changed nothing.
        fragment.stopRefreshOrLoad();
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        fragment.stopRefreshOrLoad();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;

        //若出现错误且当前列表为空
        if (fragment.videos.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.holderLayout.setVisibility(View.GONE);
            fragment.noData = true;
        } else {
            ToastUtils.show("网络出错，请重试");
        }
        // Under RxJava, onComplete does not follow onError, so the loading layout must also be
        // hidden here.
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
