/*
 * Tracks the add-question request for an AskActivity. Subscribing shows the loading dialog and
 * blocks the submit button. A reply with code "-1" reports the failure and unblocks the button,
 * any other reply closes the screen, and a network error unblocks the button and hides the dialog.
 */
package com.landemex.android.AskPage.Activity;

import android.app.Dialog;
import android.content.Intent;

import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.AddQuestionBean;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AskSubmitObserver implements Observer<AddQuestionBean> {

    final AskActivity activity;

    AskSubmitObserver(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
        activity.submitButton.setClickable(false);
    }

    @Override
    public void onNext(AddQuestionBean addQuestionBean) {
        // Only the exact code "-1" counts as a failure; every other code, including unexpected
        // ones, is treated as success.
        if (addQuestionBean.getCode().equals("-1")) {
            // A balance problem offers a shortcut to the account page
            if (addQuestionBean.getMsg().contains("余额")) {
                new DialogHelper.Builder(activity).setTitle("提交失败").setMessage(addQuestionBean.getMsg())
                        .setPositiveButton("去赚酷币", (DialogActionListener) dialog ->
                                activity.startActivity(new Intent(activity, UserAccountActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
            } else {
                ToastUtils.show("提交失败：" + addQuestionBean.getMsg());
            }
            // Re-enabling the button lets the user retry; the loading dialog is closed separately
            // in onComplete.
            activity.submitButton.setClickable(true);
        } else {
            ToastUtils.show("提问成功");
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
        activity.submitButton.setClickable(true);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        // onError dismisses the dialog itself, because in RxJava onComplete does not follow an
        // error.
        activity.loadingDialog.dismiss();
    }
}
