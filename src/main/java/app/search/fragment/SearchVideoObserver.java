/*
 * Receives one SearchVideoNewBean per search request and applies it to a SearchVideoFragment,
 * whose videos list, adapter, page number and layouts it changes directly. onNext picks between
 * failure, search limit, end of pages, empty result and new videos. onComplete or onError then
 * ends the refresh or load-more gesture through finishRefreshOrLoadMore and hides the loading
 * layout.
 */
package app.search.fragment;

import android.view.View;

import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

class SearchVideoObserver implements Observer<SearchVideoNewBean> {

    final SearchVideoFragment videoFragment;

    SearchVideoObserver(SearchVideoFragment fragment) {
        this.videoFragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SearchVideoNewBean bean) {
        // The Refreshing state marks a reload from the first page, so old videos are dropped and
        // load-more is allowed again. Since this runs before the code check, a failed refresh
        // always finds the list empty and shows the error layout.
        if (videoFragment.refreshLayout.getState() == RefreshState.Refreshing) {
            videoFragment.videos.clear();
            videoFragment.refreshLayout.setNoMoreData(false);
        }

        // a failed response only shows the error view while nothing has been loaded yet
        if (!bean.getCode().equals("-1") && !bean.getMsg().equals("error")) {
            // Code -2 shows the activity's search limit dialog and leaves the layouts unchanged.
            if (bean.getCode().equals("-2")) {
                ((SearchPageActivity) Objects.requireNonNull(videoFragment.getActivity())).showSearchLimitDialog();
                return;
            }
            // An empty page when videos are already shown means the results have run out, so
            // load-more is disabled.
            if (bean.getData().isEmpty() && !videoFragment.videos.isEmpty()) {
                videoFragment.refreshLayout.setNoMoreData(true);
            } else {
                if (bean.getData().isEmpty() && videoFragment.videos.isEmpty()) {
                    videoFragment.holderLayout.setVisibility(View.GONE);
                    videoFragment.errorLayout.setVisibility(View.GONE);
                    videoFragment.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    videoFragment.holderLayout.setVisibility(View.VISIBLE);
                    videoFragment.emptyLayout.setVisibility(View.GONE);
                    videoFragment.errorLayout.setVisibility(View.GONE);
                    // The adapter gets the whole accumulated list after every page, not only the
                    // new videos.
                    videoFragment.videos.addAll(bean.getData());
                    videoFragment.adapter.setVideos(videoFragment.videos);
                }
            }
        } else if (videoFragment.videos.isEmpty()) {
            videoFragment.holderLayout.setVisibility(View.GONE);
            videoFragment.errorLayout.setVisibility(View.VISIBLE);
            videoFragment.emptyLayout.setVisibility(View.GONE);
        } else if (videoFragment.pageIndex > 1) {
            videoFragment.pageIndex--;
        }
    }

    @Override
    public void onError(Throwable e) {
        videoFragment.finishRefreshOrLoadMore();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (videoFragment.pageIndex > 1) videoFragment.pageIndex--;
        videoFragment.loadingLayout.setVisibility(View.GONE);
        if (videoFragment.videos.isEmpty()) {
            videoFragment.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        videoFragment.finishRefreshOrLoadMore();
        videoFragment.loadingLayout.setVisibility(View.GONE);
    }
}
