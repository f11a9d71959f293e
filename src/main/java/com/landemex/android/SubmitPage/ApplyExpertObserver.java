/*
 * Handles the server's reply to an expert application made from ApplyExpertActivity. onSubscribe
 * shows the activity's loading dialog, and onComplete or onError dismisses it. onNext sorts the
 * reply into failure or success. On failure it offers a dialog leading to UserFeedbackActivity or
 * shows a toast. On success it restyles the apply button and status text, then shows a dialog
 * whose confirm button finishes the activity.
 */
package com.landemex.android.SubmitPage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.Utils.GsonBean.ApplyExpertBean;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ApplyExpertObserver implements Observer<ApplyExpertBean> {
    final ApplyExpertActivity activity;

    ApplyExpertObserver(ApplyExpertActivity act) {
        activity = act;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(ApplyExpertBean applyExpertBean) {
        // Failure means code "-1" or msg "error", and any other pair counts as success: code "0"
        // with msg "ok" takes the success branch. With msg "error" the 客服 test below fails, so the
        // toast reads 申请失败，error.
        if (applyExpertBean.getCode().equals("-1") || applyExpertBean.getMsg().equals("error")) {
            if (applyExpertBean.getMsg().contains("客服")) {
                new DialogHelper.Builder(activity)
                        .setTitle("申请失败")
                        .setMessage(applyExpertBean.getMsg())
                        .setPositiveButton("联系客服", (DialogActionListener) dialog -> {
                            activity.startActivity(new Intent(activity, UserFeedbackActivity.class));
                        })
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else {
                ToastUtils.show("申请失败，" + applyExpertBean.getMsg());
            }
        } else {
            activity.applyButton.setBackgroundResource(R.drawable.ripple_add_video);
            activity.statusText.setTextColor(Color.parseColor("#000000"));
            new DialogHelper.Builder(activity)
                    .setMessage("申请成功")
                    .setPositiveButton("确定", (DialogActionListener) dialog -> {
                        activity.finish();
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Under the RxJava contract onComplete does not follow onError, so the loading dialog has
        // to be closed here as well.
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
