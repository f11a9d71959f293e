/*
 * Receives callbacks from the VOD upload client for one upload and feeds them back to
 * UpdateContributionActivity. It keeps the credentials from UploadAuthObserver: they are applied
 * to the file when the upload starts, and their video id is used to fetch new ones when the token
 * expires. Success is posted to uploadHandler as message 1, failure clears uploading, and progress
 * drives the progress bar; the retry callbacks do nothing.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.landemex.android.Utils.GsonBean.UploadVideoAuthBean;
import com.xieyangzhe.utils.ToastUtils;

class VodUploadListener implements VODUploadCallback {
  // My activity instance.
  private final UpdateContributionActivity activity;
  private final UploadVideoAuthBean uploadAuthBean;

  /**
   * Instantiates a new Vod upload listener.
   *
   * @param activity       the activity instance
   * @param uploadAuthBean the upload auth bean
   */
  VodUploadListener(
          UpdateContributionActivity activity, UploadVideoAuthBean uploadAuthBean) {
    this.activity = activity;
    this.uploadAuthBean = uploadAuthBean;
  }

  @Override
  public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
    // Handled on the main thread.
    activity.uploadHandler.sendEmptyMessage(1);
  }

  @Override
  public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
    // Clearing uploading lets the picker open again for another try.
    activity.uploading = false;
    ToastUtils.showToast("上传失败");
    activity.speedText.stop();
  }

  @Override
  public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
    // Max and progress are set again on each callback, with the byte counts cast to int.
    activity.progressBar.setMax((int) totalSize);
    activity.progressBar.setProgress((int) uploadedSize);
  }

  @Override
  public void onUploadTokenExpired() {
    activity.refreshUploadAuth(uploadAuthBean.getVideoId());
  }

  @Override
  public void onUploadRetry(String s, String s1) {
  }

  @Override
  public void onUploadRetryResume() {
  }

  @Override
  public void onUploadStarted(UploadFileInfo uploadFileInfo) {
    // Pairs the started file with the address and auth from the credentials that created this
    // listener.
    activity.uploadClient.setUploadAuthAndAddress(
            uploadFileInfo, uploadAuthBean.getUploadAuth(), uploadAuthBean.getUploadAddress());
  }
}
