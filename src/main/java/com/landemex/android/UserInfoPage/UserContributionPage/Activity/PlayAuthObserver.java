package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import com.landemex.android.Utils.GsonBean.VideoAuthBean;

import app.player.DownloadRequest;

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
      DownloadRequest.DownloadRequestBuilder builder = new DownloadRequest.DownloadRequestBuilder();
      builder.setVideoId(vid);
      builder.setPlayAuth(videoAuthBean.getPlayAuth());
      builder.setQuality("OD");
      activity.playerView.setAuthInfo(builder.build());
    }
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }
}
