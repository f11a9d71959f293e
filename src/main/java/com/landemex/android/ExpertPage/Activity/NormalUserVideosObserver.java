/*
 * Applies one page of videos from a user response to the profile page's list during
 * pull-to-refresh or load-more. Each reply first ends the refresh or load animation. During a
 * refresh the list is cleared and the no-more-data flag is reset before anything is added. A
 * non-empty page is appended and the adapter rebound, and an empty page after earlier pages marks
 * that there is no more data. On error the activity's page counter steps back.
 */
package com.landemex.android.ExpertPage.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 专家页视频列表的订阅者
 */
class NormalUserVideosObserver implements Observer<NormalUserBean> {

    final NormalUserPageActivity activity;

    /**
     * @param activity 依附的活动
     */
    NormalUserVideosObserver(NormalUserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(NormalUserBean bean) {
        activity.finishRefreshOrLoad();

        // A refresh replaces the list instead of appending to it.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.videos.clear();
            activity.refreshLayout.setNoMoreData(false);
        }

        // Traced cases: code "-1" with an empty list does nothing; a non-empty page is appended;
        // an empty page with an empty list changes nothing; an empty page after earlier videos
        // sets no-more-data.
        if (!bean.getCode().equals("-1") || !activity.videos.isEmpty()) {
            if (!bean.getData().getVideos().isEmpty() || !activity.videos.isEmpty()) {
                if (!bean.getData().getVideos().isEmpty() || activity.videos.isEmpty()) {
                    activity.videos.addAll(bean.getData().getVideos());
                    activity.videoAdapter.setVideos(activity.videos);
                    // The handler reads the list at click time, so it also covers items added by
                    // later pages.
                    activity.videoAdapter.setListener(i -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", activity.videos.get(i).getVID());
                        bundle.putString("cid", "" + activity.videos.get(i).getCourse());
                        bundle.putInt("pageId", 0);
                        Intent intent = new Intent(activity, VideoPageActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    });
                } else {
                    activity.refreshLayout.setNoMoreData(true);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.finishRefreshOrLoad();
        // A failed load-more asks for the same page next time.
        if (activity.page > 1) activity.page--;
    }

    @Override
    public void onComplete() {

    }

}
