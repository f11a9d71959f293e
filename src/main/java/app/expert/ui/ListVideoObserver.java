package app.expert.ui;

import android.view.View;

import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for latest-video pages. A failed response (code "-1", msg "error" or null data) only
 * gives a load-more's page back, and the current list is still passed to the adapter.
 */
class ListVideoObserver implements Observer<RecVideoBean> {

    final VideoListFragment fragment;

    ListVideoObserver(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(RecVideoBean bean) {
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.videos.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        if (!"-1".equals(bean.getCode()) && !"error".equals(bean.getMsg()) && (bean.getData() != null)) {
            // The empty image shows only when this page and the whole list are both empty. An
            // empty later page keeps the existing rows.
            if (bean.getData().isEmpty() && fragment.videos.isEmpty()) {
                fragment.refreshLayout.setNoMoreData(true);
                fragment.noFollowImage.setVisibility(View.VISIBLE);
            } else {
                fragment.noFollowImage.setVisibility(View.GONE);
                fragment.videos.addAll(bean.getData());
            }
        } else if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }

        fragment.adapter.setVideos(fragment.videos);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.finishLoading();
        // A failed load-more asks for the same page next time.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
    }

    @Override
    public void onComplete() {
        fragment.finishLoading();
    }
}
