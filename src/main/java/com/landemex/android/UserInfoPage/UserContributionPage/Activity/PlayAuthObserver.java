package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import com.landemex.android.Utils.GsonBean.VideoAuthBean;

import app.player.g_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Gives the preview player its play auth for the video id passed in.
 */
class PlayAuthObserver implements Observer<VideoAuthBean> {
  // My activity instance.
  private final UpdateContributionActivity activity;
  // Video id.
  private final String vid;

  /**
   * Instantiates a new Play auth observer.
   *
   * @param activity the activity instance
   * @param vid      the video id
   */
  PlayAuthObserver(UpdateContributionActivity activity, String vid) {
    this.activity = activity;
    this.vid = vid;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(VideoAuthBean videoAuthBean) {
    // Preview video.
    if (videoAuthBean.getPlayAuth() != null) {
      g_2.a_2 builder = new g_2.a_2();
      builder.e(vid);
      builder.b(videoAuthBean.getPlayAuth());
      builder.c("OD");
      activity.playerView.setAuthInfo(builder.a());
    }
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }
}
