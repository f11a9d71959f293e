/*
 * Handles the reply to submitting the chosen keywords. While the request runs, the loading dialog
 * is shown and the submit button is disabled, and both are restored on error or on completion. On
 * code "1" the keywords are saved under "keywords" in AppPreferences. They are then returned to
 * the caller as a single string with result code 233, and the activity finishes.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Intent;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 提交关键词的请求回调
 */

class KeywordUpdateObserver implements Observer<UserUpdateBean> {
    private final SelectKeywordActivity activity;

    KeywordUpdateObserver(SelectKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
        activity.submitButton.setClickable(false);
    }

    @Override
    public void onNext(UserUpdateBean userUpdateBean) {
        // The reply string puts each keyword trimmed and followed by one space, so [" a", "b"]
        // gives "a b ".
        StringBuffer stringBuffer = new StringBuffer();

        for (String keyword : activity.selectedKeywords) {
            stringBuffer.append(keyword.trim());
            stringBuffer.append(" ");
        }
        // Code is compared as the string "1". Any other value keeps the screen open and appends
        // the reply's data to the failure message.
        if (userUpdateBean.getCode().equals("1")) {
            AppPreferences.getInstance().putStringList("keywords", activity.selectedKeywords);
            Intent data = new Intent();
            data.putExtra("keyword", stringBuffer.toString());
            ToastUtils.show("修改成功");
            activity.setResult(233, data);
            activity.finish();
        } else ToastUtils.show("修改失败" + userUpdateBean.getData());
    }

    @Override
    public void onError(Throwable e) {
        // On error, onComplete is not called, so the dialog and button are restored here as well.
        activity.loadingDialog.dismiss();
        activity.submitButton.setClickable(true);
        ToastUtils.show("网络异常，请重试");
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        activity.submitButton.setClickable(true);
    }
}
