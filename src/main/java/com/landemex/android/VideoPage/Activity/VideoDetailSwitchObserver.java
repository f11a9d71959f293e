/*
 * Applies the detail of a newly switched video to VideoPageActivity. A "-1" code leaves the page
 * untouched. Otherwise the detail replaces activity.videoDetail, and its view status chooses a
 * path. Viewable videos get the player path: title, extra info, play auth, captions and autostart.
 * Locked ones get the lock path: hidden player, clickable lock and cover image. Errors are only
 * printed.
 */
package com.landemex.android.VideoPage.Activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.landemex.android.Utils.Utility.LandemexApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Detail of the video switched to inside the open page: a viewable video is played as on the
 * first load, a locked one shows the lock (whose tap handler reads the new detail). The tabs stay
 * and reload when next selected.
 */
class VideoDetailSwitchObserver implements Observer<VideoDetailBean> {
    final VideoPageActivity activity;

    VideoDetailSwitchObserver(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(VideoDetailBean bean) {
        // Returning here keeps the previous video's detail in activity.videoDetail.
        if (bean.getCode().equals("-1")) {
            return;
        }
        // Stored before branching, so both paths and later calls on the activity read this video's
        // data.
        activity.videoDetail = bean.getData();
        // A null view status is treated the same as not viewable.
        if (activity.videoDetail.getViewStatus() != null && activity.videoDetail.getViewStatus().isViewable()) {
            activity.lockLayout.setVisibility(View.GONE);
            activity.playerContainer.setVisibility(View.VISIBLE);
            // The control view may not exist yet, in which case the title is simply not set.
            if (activity.playerView.getControlView() != null)
                activity.playerView.getControlView().setTittle(activity.videoDetail.getVideoName());
            activity.applyExtraInfo(activity.videoDetail);
            // Playback does not start here; it begins from the prepared listener set below.
            activity.loadPlayAuth(activity.videoDetail.getVideoLocation());
            // Captions are used only for a non-null, non-empty location. A missing video-from flag
            // is defaulted to "1" first, so the equals call never sees null. The third argument is
            // true only when the flag is "0".
            if (activity.videoDetail.getCaptionLocation() != null && !activity.videoDetail.getCaptionLocation().equals("")) {
                if (activity.videoDetail.getVideoFromFlag() == null)
                    activity.videoDetail.setVideoFromFlag("1");
                activity.playerView.setCaption(true, activity.videoDetail.getCaptionLocation(), activity.videoDetail.getVideoFromFlag().equals("0"));
            } else {
                activity.playerView.setCaption(false, false);
            }
            // Starts playback as soon as the player reports it is prepared.
            activity.playerView.setOnPreparedListener(() -> activity.playerView.start());
        } else {
            // INVISIBLE keeps the player container's layout space, unlike the GONE used on the
            // lock in the viewable path.
            activity.playerContainer.setVisibility(View.INVISIBLE);
            activity.lockLayout.setVisibility(View.VISIBLE);
            activity.lockLayout.setClickable(true);
            // Glide is given the application context, so the cover request follows the
            // application's lifecycle rather than the activity's.
            Glide.with(LandemexApplication.getAppContext()).load(activity.videoDetail.getVideoPicLocation()).into(activity.coverImage);
        }
    }

    @Override
    public void onError(Throwable e) {
        // No message is shown; the page keeps whatever it displayed before.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
