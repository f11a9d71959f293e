/*
 * Tracks the paid advanced-search submission from AdvanceSearchActivity. Subscribing shows the
 * activity's loading dialog, and completion or error dismisses it; an error also shows a retry
 * toast. A "-1" code opens a payment-failed dialog with the server's message and a button to
 * UserAccountActivity. Any other code opens a success dialog whose only button closes it and
 * finishes the activity.
 */
package com.landemex.android.SearchPage.Activity;

import android.app.Dialog;
import android.content.Intent;

import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.AdvanceSearchBean;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SearchSubmitObserver implements Observer<AdvanceSearchBean> {

    final AdvanceSearchActivity activity;

    SearchSubmitObserver(AdvanceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shown before any result arrives. RxJava ends a sequence with either onComplete or
        // onError, and each of those dismisses it.
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(AdvanceSearchBean t) {
        if (t.getCode().equals("-1")) {
            new DialogHelper.Builder(activity).setTitle("支付失败").setMessage(t.getMsg() + "")
                    .setPositiveButton("去赚酷币", new DialogActionListener() {
                        @Override
                        public void onAction(Dialog dialogInterface) {
                            activity.startActivity(new Intent(activity, UserAccountActivity.class));
                        }
                    }).setNegativeButton("取消", new DialogButtonListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).create().show();

        } else {
            // Finishing is left to the button, so the screen stays open until the user
            // acknowledges the message.
            new DialogHelper.Builder(activity).setTitle("提交成功").setMessage("我们将会在在3个工作日内回复您")
                    .setPositiveButton("我知道了", new DialogActionListener() {
                        @Override
                        public void onAction(Dialog dialogInterface) {
                            dialogInterface.dismiss();
                            activity.finish();
                        }
                    }).create().show();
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
