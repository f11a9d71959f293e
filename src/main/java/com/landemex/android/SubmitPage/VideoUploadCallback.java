/*
 * Receives upload events from the VOD upload client for SubmitVideoActivity, holding the
 * UploadVideoAuthBean it was built with. It supplies that bean's auth and address when a file
 * starts, mirrors byte progress on the progress bar, and passes success to activity.handler as
 * message 1.
 */
package com.landemex.android.SubmitPage;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.landemex.android.Utils.GsonBean.UploadVideoAuthBean;
import com.xieyangzhe.utils.ToastUtils;

class VideoUploadCallback implements VODUploadCallback {
    final SubmitVideoActivity activity;
    final UploadVideoAuthBean bean;

    VideoUploadCallback(SubmitVideoActivity activity, UploadVideoAuthBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onUploadSucceed(UploadFileInfo info) {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onUploadFailed(UploadFileInfo info, String code, String message) {
        ToastUtils.show("上传失败");
    }

    @Override
    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
        activity.progressBar.setMax((int) (totalSize));
        // Sizes are cast to int, so values above Integer.MAX_VALUE wrap around.
        activity.progressBar.setProgress((int) (uploadedSize));
    }

    @Override
    public void onUploadTokenExpired() {
        // An expired token calls requestVideoCover with the video id from the bean given at
        // construction.
        activity.requestVideoCover(bean.getVideoId());
    }

    @Override
    public void onUploadRetry(String code, String message) {
    }

    @Override
    public void onUploadRetryResume() {
    }

    @Override
    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
        activity.uploadClient.setUploadAuthAndAddress(uploadFileInfo, bean.getUploadAuth(), bean.getUploadAddress());
    }
}
