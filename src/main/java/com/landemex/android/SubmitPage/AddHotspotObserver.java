/*
 * Reacts to the hotspot submission request for SubmitHotActivity. While the request runs, the
 * loading dialog shows and the submit button is locked. A success finishes the activity with
 * result code 233, and a failure or network error unlocks the button so the user can submit again.
 */
package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.AddHotspotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AddHotspotObserver implements Observer<AddHotspotBean> {
    final SubmitHotActivity activity;

    AddHotspotObserver(SubmitHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
        activity.submitButton.setClickable(false);
    }

    @Override
    public void onNext(AddHotspotBean bean) {
        // Either a code of "-1" or a msg of "error" counts as failure, and the server's data field
        // is shown as the toast text.
        if (bean.getCode().equals("-1") || bean.getMsg().equals("error")) {
            ToastUtils.show("" + bean.getData());
            activity.submitButton.setClickable(true);
        } else {
            ToastUtils.show("发送成功");
            activity.setResult(233);
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("上传失败，请重试");
        activity.submitButton.setClickable(true);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
