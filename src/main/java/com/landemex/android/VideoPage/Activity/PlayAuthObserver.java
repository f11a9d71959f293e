package com.landemex.android.VideoPage.Activity;

import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadManager;
import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.NumberUtils;

import app.player.g_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the play-auth response for videoUrl. A null auth leaves the player untouched.
 */
class PlayAuthObserver implements Observer<VideoAuthBean> {
    final VideoPageActivity activity;
    final String videoUrl;

    PlayAuthObserver(VideoPageActivity paramVideoPageActivity, String paramString) {
        this.activity = paramVideoPageActivity;
        this.videoUrl = paramString;
    }

    public void onComplete() {}

    public void onError(Throwable paramThrowable) {
        paramThrowable.printStackTrace();
    }

    public void onNext(VideoAuthBean paramVideoAuthBean) {
        if (paramVideoAuthBean.getPlayAuth() != null) {
            g_2.a_2 authBuilder = new g_2.a_2();
            authBuilder.e(this.videoUrl);
            authBuilder.b(paramVideoAuthBean.getPlayAuth());
            authBuilder.c("SD");
            // Stored on the activity before use so getAuthInfo returns it.
            this.activity.authInfo = authBuilder.a();
            VideoDownloadManager.getInstance().startDownload(this.activity.authInfo, null);
            this.activity.playerView.setShowBackButtonAfterFinished(true);
            this.activity.playerView.setAuthInfo(this.activity.authInfo);
            // -1 means no view duration was given, so a real value of -1 is indistinguishable from
            // none.
            int i = NumberUtils.parseInt(paramVideoAuthBean.getVideoViewDuration(), -1);
            if (i != -1) {
                // Each auth response replaces the listener, so the analytics event fires on the
                // first frame of every video.
                this.activity.playerView.setOnFirstFrameStartListener(() -> {
                    this.activity.playerView.a(i, NumberUtils.formatDuration(i));
                    if (this.activity.playerView.getMediaInfo() != null)
                        MobclickAgent.onEvent(this.activity, "video", this.activity.playerView.getMediaInfo().e());
                });
            } else {
                this.activity.playerView.setOnFirstFrameStartListener(() -> {
                    this.activity.playerView.a(-1, "");
                    if (this.activity.playerView.getMediaInfo() != null)
                        MobclickAgent.onEvent(this.activity, "video", this.activity.playerView.getMediaInfo().e());
                });
            }
        }
    }

    public void onSubscribe(Disposable paramDisposable) {}
}
