/*
 * Handles the reply to saving an email address from ApplyExpertActivity's complex edit dialog. A
 * success stores the email in AppPreferences, switches the action button to its edit style and
 * text, and shows the email edit view. A failure response shows the server's data as a toast. The
 * loading dialog closes in onError or onComplete, and the edit dialog closes only in onComplete.
 */
package com.landemex.android.SubmitPage;

import android.graphics.Color;
import android.view.View;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UpdateEmailBean;
import com.landemex.android.Utils.Layout.EditInfoComplexDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class EmailSaveObserver implements Observer<UpdateEmailBean> {
    final String email;
    final ApplyExpertActivity activity;
    final EditInfoComplexDialog listener;

    EmailSaveObserver(ApplyExpertActivity activity, String email, EditInfoComplexDialog listener) {
        this.activity = activity;
        this.email = email;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UpdateEmailBean bean) {
        // Failure is a code of "-1" or a msg of "error"; any other reply is treated as success.
        if (bean.getCode().equals("-1") || bean.getMsg().equals("error")) {
            ToastUtils.show("" + bean.getData());
        } else {
            ToastUtils.show("设置成功");
            AppPreferences.getInstance().put("email", email);
            activity.actionButton.setBackgroundResource(R.drawable.follow_button_old);
            activity.actionText.setTextColor(Color.parseColor("#109EFF"));
            activity.actionText.setText("修改");
            activity.editEmailView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        listener.dismiss();
    }
}
