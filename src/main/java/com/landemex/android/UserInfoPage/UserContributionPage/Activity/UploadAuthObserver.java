/*
 * Receives the upload credentials requested after a video is picked and, if they look usable,
 * starts the upload. The loading dialog is shown on subscribe and dismissed on success, completion
 * or error. The video id, upload address and upload auth must each be longer than five characters;
 * otherwise a network-error toast is shown and nothing starts.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UploadVideoAuthBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UploadAuthObserver implements Observer<UploadVideoAuthBean> {
  // My activity instance.
  private final UpdateContributionActivity activity;

  /**
   * Instantiates a new Upload auth observer.
   *
   * @param activity the activity instance
   */
  UploadAuthObserver(UpdateContributionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubscribe(Disposable d) {
    activity.progressDialog.show();
  }

  @Override
  public void onNext(UploadVideoAuthBean uploadVideoAuthBean) {
    if (uploadVideoAuthBean.getVideoId().length() > 5
            && uploadVideoAuthBean.getUploadAddress().length() > 5
            && uploadVideoAuthBean.getUploadAuth().length() > 5) {
      // Dismiss progress dialog.
      activity.progressDialog.dismiss();
      // Sets the video location.
      activity.videoLocation = uploadVideoAuthBean.getVideoId();
      // Start Upload.
      activity.startUpload(uploadVideoAuthBean);
      // Set before the file is added, so the upload button refuses to reopen the picker while this
      // upload runs.
      activity.uploading = true;
      activity.controlLayout.setVisibility(View.VISIBLE);
      // startUpload has just created uploadClient, so these calls go to the new client: the file
      // is added with its metadata first, then started.
      activity.uploadClient.addFile(activity.videoPath, activity.buildVodInfo());
      activity.uploadClient.start();
      // Starts showing the network speed.
      activity.speedText.start();
    } else {
      ToastUtils.showToast("网络出错，请重试");
    }
  }

  @Override
  public void onError(Throwable e) {
    e.printStackTrace();
    ToastUtils.showToast("网络出错，请重试");
    activity.progressDialog.dismiss();
  }

  @Override
  public void onComplete() {
    activity.progressDialog.dismiss();
  }
}
