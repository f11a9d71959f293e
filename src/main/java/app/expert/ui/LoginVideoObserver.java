/*
 * Handles pages of followed videos: a refresh clears the list first, a good response appends its
 * items, and an empty result either marks the end of data or, when nothing is loaded at all, shows
 * the empty-state image. Unlike the other video observers it ignores the msg field and switches
 * load-more itself, off for an empty first result and back on once items arrive.
 */
package app.expert.ui;

import android.view.View;

import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LoginVideoObserver implements Observer<RecVideoBean> {

    final VideoListFragment fragment;

    LoginVideoObserver(VideoListFragment fragment) {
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
        if (!"-1".equals(bean.getCode()) && bean.getData() != null) {
            // An empty page after earlier pages only ends paging; an empty page with no items at
            // all turns load-more off, so the empty image is not followed by further requests.
            if (bean.getData().isEmpty() && !fragment.videos.isEmpty()) {
                fragment.refreshLayout.setNoMoreData(true);
            } else if (bean.getData().isEmpty() && fragment.videos.isEmpty()) {
                fragment.refreshLayout.setEnableLoadMore(false);
                fragment.noFollowImage.setVisibility(View.VISIBLE);
            } else {
                fragment.noFollowImage.setVisibility(View.GONE);
                fragment.refreshLayout.setEnableLoadMore(true);
                fragment.videos.addAll(bean.getData());
            }
        } else if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }

        fragment.adapter.setVideos(fragment.videos);
    }

    @Override
    public void onError(Throwable e) {
        fragment.finishLoading();
        // A failed load-more asks for the same page next time.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
        // With no saved login status (read with default false), load-more is turned off after a
        // failure; a logged-in user keeps it.
        if (!(boolean) AppPreferences.getInstance().get("login_status", false)) {
            fragment.refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onComplete() {
        fragment.finishLoading();
    }
}
