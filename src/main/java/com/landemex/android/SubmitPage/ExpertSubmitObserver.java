/*
 * Observer for a PicVerifyBean reply. It shows the owner activity's loading dialog on subscribe
 * and dismisses it on error or on completion. A code of "-1" toasts the server message and leaves
 * the page open; any other code toasts success and finishes the activity.
 */
package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.PicVerifyBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the reply to submitClaimProof. As SubmitVerifyObserver, but a claim ends on this page.
 */
class ExpertSubmitObserver implements Observer<PicVerifyBean> {

    final SubmitClickListener owner;

    ExpertSubmitObserver(SubmitClickListener submitClickListener) {
        owner = submitClickListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.activity.loadingDialog.show();
    }

    @Override
    public void onNext(PicVerifyBean response) {
        if (response.getCode().equals("-1")) {
            // Concatenating with "" turns a null message into the text "null" instead of throwing.
            ToastUtils.showShort("" + response.getMsg());
        } else {
            ToastUtils.showShort("提交成功");
            owner.activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort("网络异常，请重试");
        e.printStackTrace();
        // RxJava does not call onComplete after onError, so the dialog has to be dismissed here as
        // well.
        owner.activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        owner.activity.loadingDialog.dismiss();
    }
}
