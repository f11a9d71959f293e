/*
 * Turns a play-auth response into a standard-definition DownloadRequest and stores it on the
 * activity. It hands the request to the download manager and the player, then sets a first-frame
 * listener that applies the resume position and logs an analytics event with the video title.
 */
package com.landemex.android.VideoPage.Activity;

import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadManager;
import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.NumberUtils;

import app.player.DownloadRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PlayAuthObserver implements Observer<VideoAuthBean> {
    final VideoPageActivity activity;
    final String videoUrl;

    PlayAuthObserver(VideoPageActivity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    public void onComplete() {}

    /**
     * Failures are only printed; the player gets no auth info and nothing is retried.
     */
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void onNext(VideoAuthBean bean) {
        // A response without play auth is ignored, so the player receives no auth info.
        if (bean.getPlayAuth() != null) {
            DownloadRequest.DownloadRequestBuilder authBuilder = new DownloadRequest.DownloadRequestBuilder();
            authBuilder.setVideoId(this.videoUrl);
            authBuilder.setPlayAuth(bean.getPlayAuth());
            authBuilder.setQuality("SD");
            this.activity.authInfo = authBuilder.build();
            VideoDownloadManager.getInstance().startDownload(this.activity.authInfo, null);
            this.activity.playerView.setShowBackButtonAfterFinished(true);
            this.activity.playerView.setAuthInfo(this.activity.authInfo);
            // -1 marks a missing saved position and is also the fallback given to parseInt. For
            // "125", the first frame sets resume info to 125 with its formatted text; a value of
            // -1 sets it to -1 and an empty string.
            int viewDuration = NumberUtils.parseInt(bean.getVideoViewDuration(), -1);
            if (viewDuration != -1) {
                this.activity.playerView.setOnFirstFrameStartListener(() -> {
                    this.activity.playerView.setLastPlayInfo(viewDuration, NumberUtils.formatDuration(viewDuration));
                    if (this.activity.playerView.getMediaInfo() != null)
                        MobclickAgent.onEvent(this.activity, "video", this.activity.playerView.getMediaInfo().getTitle());
                });
            } else {
                this.activity.playerView.setOnFirstFrameStartListener(() -> {
                    this.activity.playerView.setLastPlayInfo(-1, "");
                    if (this.activity.playerView.getMediaInfo() != null)
                        MobclickAgent.onEvent(this.activity, "video", this.activity.playerView.getMediaInfo().getTitle());
                });
            }
        }
    }

    public void onSubscribe(Disposable d) {}
}
