/*
 * Runs the upload-completion UI changes on the thread where it was created, when VodUploadListener
 * sends message 1. It marks the upload finished so that submit includes the new video id, clears
 * uploading, and hides the speed and control views; any other message code is ignored.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.xieyangzhe.utils.ToastUtils;

class UploadSuccessHandler extends Handler {
  final UpdateContributionActivity activity;

  UploadSuccessHandler(UpdateContributionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      activity.uploadFinished = true;
      activity.uploading = false;
      ToastUtils.showToast("上传完成");
      activity.uploadStatusText.setText("上传完成");
      activity.speedText.setVisibility(View.GONE);
      activity.controlButton.setVisibility(View.GONE);
    }
  }
}
