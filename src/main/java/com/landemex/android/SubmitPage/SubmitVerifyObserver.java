/*
 * Handles the identity-proof upload response. It shows the loading dialog on subscribe, reports
 * the server message or success, and dismisses the dialog on error or completion. It reaches the
 * activity through the click listener that created it.
 */
package com.landemex.android.SubmitPage;

import android.content.Intent;

import com.landemex.android.Utils.GsonBean.PicVerifyBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SubmitVerifyObserver implements Observer<PicVerifyBean> {

    final SubmitClickListener owner;

    SubmitVerifyObserver(SubmitClickListener submitClickListener) {
        owner = submitClickListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.activity.loadingDialog.show();
    }

    @Override
    public void onNext(PicVerifyBean response) {
        // A code of "-1" marks a rejection; the "" + prefix turns a null message into the text
        // "null".
        if (response.getCode().equals("-1")) {
            ToastUtils.showShort("" + response.getMsg());
        }
        else {
            ToastUtils.showShort("提交成功");
            // On success it opens ApplyExpertActivity and closes the upload screen.
            owner.activity.startActivity(new Intent(owner.activity, ApplyExpertActivity.class));
            owner.activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort("网络异常，请重试");
        e.printStackTrace();
        // The dialog is dismissed here too, because RxJava does not call onComplete after onError.
        owner.activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        owner.activity.loadingDialog.dismiss();
    }
}
