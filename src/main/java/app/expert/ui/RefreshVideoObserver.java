/*
 * Handles recommended-video pages and shows the error layout when loading fails. Subscribing hides
 * the error layout and re-enables load-more, so each request starts from a clean state. A failed
 * response or a network error turns load-more off again; a network error shows the error layout
 * only when no videos are on screen.
 */
package app.expert.ui;

import android.view.View;

import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RefreshVideoObserver implements Observer<RecVideoBean> {

    final VideoListFragment fragment;

    RefreshVideoObserver(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onNext(RecVideoBean bean) {
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.videos.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        // Unlike the list observers, a failed response keeps pageIndex as it is; the error layout
        // it shows starts a new refresh when clicked.
        if ("-1".equals(bean.getCode()) || "error".equals(bean.getMsg()) || bean.getData() == null) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setEnableLoadMore(false);
        } else {
            if (bean.getData().isEmpty()) {
                fragment.refreshLayout.setNoMoreData(true);
            } else
                fragment.videos.addAll(bean.getData());
        }

        fragment.adapter.setVideos(fragment.videos);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.finishLoading();
        if (fragment.videos.isEmpty())
            fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onComplete() {
        fragment.finishLoading();
    }
}
