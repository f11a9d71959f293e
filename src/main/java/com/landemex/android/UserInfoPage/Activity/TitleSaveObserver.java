/*
 * Handles the reply to SelectTitleActivity's title update. While the request runs, the loading
 * dialog is shown and the submit button is disabled to block repeat taps. On code "1" the titles
 * are saved under "titles" and returned to the caller. Error and completion both close the dialog
 * and re-enable the button.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Intent;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TitleSaveObserver implements Observer<UserUpdateBean> {
    final SelectTitleActivity activity;

    TitleSaveObserver(SelectTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.loadingDialog.show();
        activity.submitButton.setClickable(false);
    }

    @Override
    public void onNext(UserUpdateBean userUpdateBean) {
        // Each title is followed by a space, so [A, B] becomes "A B ", the value returned under
        // "title".
        StringBuffer text = new StringBuffer();
        for (String s : activity.selectedTitles) {
            text.append(s);
            text.append(" ");
        }
        if (userUpdateBean.getCode().equals("1")) {
            AppPreferences.getInstance().putStringList("titles", activity.selectedTitles);
            Intent data = new Intent();
            data.putExtra("title", text.toString());
            ToastUtils.show("修改成功");
            // Result code 333 carries that text back to the starting activity. finish runs before
            // onComplete dismisses the dialog.
            activity.setResult(333, data);
            activity.finish();
        } else {
            // On any other code the page stays open and the server's data is shown after the
            // failure text.
            ToastUtils.show("修改失败" + userUpdateBean.getData());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        activity.loadingDialog.dismiss();
        activity.submitButton.setClickable(true);
        ToastUtils.show("网络异常，请重试");
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        activity.submitButton.setClickable(true);
    }
}
