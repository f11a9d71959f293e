/*
 * Handles the reply to changing the account phone number. The loading dialog is shown on subscribe
 * and dismissed in onComplete or onError. On success, the number given at construction is saved
 * under "telephone" in AppPreferences. It is also returned to the caller as a "telephone" extra
 * with result code 234, and then the activity finishes.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;

import com.landemex.android.Utils.GsonBean.UpdatePhoneBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdatePhoneNumberObserver implements Observer<UpdatePhoneBean> {
    final UpdatePhoneNumberActivity updatePhoneActivity;
    /**
     * This is the submitted number. It is the value stored and returned on success; nothing is
     * read back from the reply.
     */
    final String telephone;

    UpdatePhoneNumberObserver(UpdatePhoneNumberActivity updatePhoneActivity, String telephone) {
        this.updatePhoneActivity = updatePhoneActivity;
        this.telephone = telephone;
    }

    @Override
    public void onSubscribe(Disposable d) {
        updatePhoneActivity.loadingDialog.show();
    }

    @Override
    public void onNext(UpdatePhoneBean updatePhoneBean) {


            // Failure is either a "-1" code or an "error" message. The server message is shown and
            // the screen stays open for another try.
            if (updatePhoneBean.getCode().equals("-1") || updatePhoneBean.getMsg().equals("error")) {
                ToastUtils.show(updatePhoneBean.getMsg()+"");
            } else {
                ToastUtils.show("设置成功");
                AppPreferences.getInstance().put("telephone",telephone);
                Intent intent = new Intent();
                intent.putExtra("telephone",telephone);
                ToastUtils.show("修改成功");
                // setResult is called before finish so that result code 234 and the extra reach
                // the caller.
                updatePhoneActivity.setResult(234, intent);
                updatePhoneActivity.finish();
            }

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络出错，请重试");
        updatePhoneActivity.loadingDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        updatePhoneActivity.loadingDialog.dismiss();
    }
}
