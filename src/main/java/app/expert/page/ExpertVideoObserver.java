/*
 * Applies one page of contributed videos to ExpertVideoFragment by writing its videos list, page
 * counter and views directly. Unlike the hotspot and team observers, it ends the refresh gesture
 * in onComplete, so onNext reads the layout state before the gesture is finished. onError also
 * ends the gesture, steps page back, and shows the error view only when nothing is listed.
 */
package app.expert.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landemex.android.Utils.GsonBean.ExpertVideoBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 class ExpertVideoObserver implements Observer<ExpertVideoBean> {

    final ExpertVideoFragment videoFragment;

    ExpertVideoObserver(ExpertVideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        videoFragment.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onNext(ExpertVideoBean videoBean) {
        // During a refresh the new page replaces the old list, and any no-more-data flag left by
        // an earlier empty page is cleared.
        if (videoFragment.refreshLayout.getState() == RefreshState.Refreshing) {
            videoFragment.videos.clear();
            videoFragment.refreshLayout.setNoMoreData(false);
        }
        // Code "-1" shows the error view only when nothing is listed, and otherwise keeps the list.
        // An empty first page shows the empty view, an empty later page calls setNoMoreData(true),
        // and otherwise the page is appended.
        if (videoBean.getCode().equals("-1") && videoFragment.videos.isEmpty()) {
            videoFragment.parentLayout.setVisibility(View.GONE);
            videoFragment.noDataView.setVisibility(View.GONE);
            videoFragment.errorView.setVisibility(View.VISIBLE);
        } else if (videoBean.getCode().equals("-1")) {
            // A failed later page keeps what is already listed and steps page back, for example
            // from 3 to 2, so the next load-more retries page 3. Page 1 is never lowered.
            if (videoFragment.page > 1) videoFragment.page--;
            return;
        } else if (videoBean.getData().isEmpty() && videoFragment.videos.isEmpty()) {
            videoFragment.parentLayout.setVisibility(View.GONE);
            videoFragment.noDataView.setVisibility(View.VISIBLE);
        } else if (videoBean.getData().isEmpty() && !videoFragment.videos.isEmpty()) {
            videoFragment.refreshLayout.setNoMoreData(true);
        } else {
            videoFragment.parentLayout.setVisibility(View.VISIBLE);
            videoFragment.noDataView.setVisibility(View.GONE);
            videoFragment.videos.addAll(videoBean.getData());
            videoFragment.videoAdapter.setVideos(videoFragment.videos);
            // The listener is set again on each appended page. It reads videos at click time, so
            // the position indexes the list as it stands when the item is clicked.
            videoFragment.videoAdapter.setListener(position -> {
                Bundle videoBundle = new Bundle();
                videoBundle.putString("vid", videoFragment.videos.get(position).getVID());
                // Concatenating with an empty string turns getCourse()'s value into a String for
                // putString.
                videoBundle.putString("cid", "" + videoFragment.videos.get(position).getCourse());
                videoBundle.putInt("pageId", 0);
                Intent intent = new Intent(videoFragment.getContext(), VideoPageActivity.class);
                intent.putExtras(videoBundle);
                videoFragment.getContext().startActivity(intent);
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        videoFragment.finishRefreshing();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (videoFragment.page > 1) videoFragment.page--;
        if (videoFragment.videos.isEmpty()) {
            videoFragment.parentLayout.setVisibility(View.GONE);
            videoFragment.noDataView.setVisibility(View.GONE);
            videoFragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        // Nothing finishes the gesture before onNext runs, so onNext's Refreshing check still sees
        // the refresh as active; it is finished here afterwards.
        videoFragment.finishRefreshing();
    }
}
