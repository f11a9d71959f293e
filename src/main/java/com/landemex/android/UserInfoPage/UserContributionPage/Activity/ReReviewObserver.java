/*
 * Handles the reply to a re-review request for UpdateContributionActivity. The progress dialog
 * shows on subscribe and is dismissed on error or completion. A reply whose code is "-1" or whose
 * msg is "error" toasts its data field. Any other reply toasts success and finishes the activity.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import com.landemex.android.Utils.GsonBean.ReReviewVieoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 重新审核
 */

class ReReviewObserver implements Observer<ReReviewVieoBean> {
    final UpdateContributionActivity activity;

    ReReviewObserver(UpdateContributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.progressDialog.show();
    }

    @Override
    public void onNext(ReReviewVieoBean reReviewVieoBean) {
        // Either failure marker is enough. Concatenating with "" turns a null data field into the
        // text "null" instead of throwing.
        if (reReviewVieoBean.getCode().equals("-1") || reReviewVieoBean.getMsg().equals("error")) {
            ToastUtils.show(reReviewVieoBean.getData() + "");
        } else {
            //成功之后关闭当前页面
            ToastUtils.show("申请成功");
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.dismiss();
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {
        activity.progressDialog.dismiss();
    }
}
