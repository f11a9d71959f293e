package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.UploadVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles posting the uploaded video's info. The file is uploaded by then, so a failed post can be
 * resent from the submit button without uploading again.
 */
class SubmitInfoObserver implements Observer<UploadVideoBean> {
    final SubmitVideoActivity activity;

    SubmitInfoObserver(SubmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.uploading = false;
        activity.uploadReady = true;
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UploadVideoBean bean) {
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("提交失败：" + bean.getMsg());
        } else {
            ToastUtils.show("上传成功，请等待审核");
            // UserContributionActivity reloads its lists on this result.
            activity.setResult(666666);
            activity.finish();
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
