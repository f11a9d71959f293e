/*
 * Receives the video picked in the gallery and starts the replacement upload. It stores the file
 * path and derived file name on UpdateContributionActivity, switches the layout from the video
 * preview to the thumbnail and upload controls, loads a thumbnail from the file with Glide, and
 * requests upload credentials. requestUploadAuth must come after the file name is set, because
 * that request sends videoFileName.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import android.view.View;

import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

class VideoSelectSubscriber extends RxBusResultDisposable<ImageRadioResultEvent> {
  // My activity instance.
  private final UpdateContributionActivity activity;

  VideoSelectSubscriber(UpdateContributionActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onEvent(ImageRadioResultEvent mediaBeanRxBusResultEvent) throws Exception {
    // Gets the path of the video from local storage.
    activity.videoPath = mediaBeanRxBusResultEvent.getResult().getOriginalPath();
    activity.videoFileName = activity.extractFileName(activity.videoPath);
    // The preview layout is hidden and the thumbnail, speed text and control button are shown
    // before any upload has started.
    activity.videoLayout.setVisibility(View.GONE);
    activity.thumbnailLayout.setVisibility(View.VISIBLE);
    activity.controlLayout.setVisibility(View.VISIBLE);
    activity.speedText.setVisibility(View.VISIBLE);
    activity.controlButton.setVisibility(View.VISIBLE);
    // Sets thumbnail image.
    Glide.with(LandemexApplication.getAppContext())
        .load(activity.videoPath)
        .diskCacheStrategy(DiskCacheStrategy.RESULT)
        .crossFade()
        .fitCenter()
        .placeholder(R.color.colorLightGrey)
        .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(activity.thumbnailView));
    // Called last, once the path, file name and views are in place.
    activity.requestUploadAuth();
  }
}
