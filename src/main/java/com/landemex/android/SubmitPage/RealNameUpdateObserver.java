package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Layout.ShortTextEditDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Two dialogs are involved: the activity's loading dialog and the ShortTextEditDialog where the name
 * was typed. On error only the loading dialog closes, so the edit dialog stays open for a retry.
 */
class RealNameUpdateObserver implements Observer<UserUpdateBean> {
    final ApplyExpertActivity activity;
    final ShortTextEditDialog loadingDialog;
    final String realName;

    RealNameUpdateObserver(ApplyExpertActivity act, String name, ShortTextEditDialog dia) {
        activity = act;
        realName = name;
        loadingDialog = dia;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UserUpdateBean userUpdateBean) {
        // Success means code "1" or msg "success". realName is saved and set on the activity
        // before the views refresh.
        if (userUpdateBean.getCode().equals("1") || userUpdateBean.getMsg().equals("success")) {
            ToastUtils.show("设置成功");
            AppPreferences.getInstance().put("realname", realName);
            activity.realName = realName;
            activity.refreshUserInfo();
            activity.refreshRealNameView();
        } else {
            ToastUtils.show("设置失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        loadingDialog.dismiss();
    }
}
