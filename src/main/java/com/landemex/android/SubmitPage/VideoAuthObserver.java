/*
 * Handles the reply that grants a video upload slot for SubmitVideoActivity. When the video id,
 * upload address and auth are all longer than five characters, it records the video id and starts
 * the upload client on activity.videoPath. It also shows the upload controls and speed display.
 * Otherwise it only shows a toast.
 */
package com.landemex.android.SubmitPage;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UploadVideoAuthBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VideoAuthObserver implements Observer<UploadVideoAuthBean> {
    final SubmitVideoActivity activity;

    VideoAuthObserver(SubmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UploadVideoAuthBean bean) {
        if (bean.getVideoId().length() > 5 && bean.getUploadAddress().length() > 5 && bean.getUploadAuth().length() > 5) {
            activity.loadingDialog.dismiss();
            activity.videoLocation = bean.getVideoId();
            // startVodUpload receives the bean before any uploadClient call below, so the client
            // is used only after that method has run.
            activity.startVodUpload(bean);
            activity.uploading = true;
            activity.controlLayout.setVisibility(View.VISIBLE);
            activity.uploadClient.addFile(activity.videoPath,activity.buildVodInfo());
            activity.uploadClient.start();
            activity.speedText.setPause(false);
            activity.speedText.start();
        } else {
            ToastUtils.show("网络出错，请重试");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
