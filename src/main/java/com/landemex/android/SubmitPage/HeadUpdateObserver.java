/*
 * Handles the server reply to saving a new avatar URL for ApplyExpertActivity. On success it shows
 * the avatar and real-name sections and stores the URL under the "head" preference and in
 * activity.avatarUrl. It then refreshes the user info and avatar view and makes the avatar
 * clickable so the picker can be opened again. onSubscribe does nothing, so the loading dialog
 * this observer dismisses on completion or error is never shown by it.
 */
package com.landemex.android.SubmitPage;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HeadUpdateObserver implements Observer<UserUpdateBean> {
    final ApplyExpertActivity activity;
    final String avatarUrl;

    HeadUpdateObserver(ApplyExpertActivity act, String url) {
        activity = act;
        avatarUrl = url;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserUpdateBean userUpdateBean) {
        // Success means code "1" or msg "success", as for the other fields. avatarUrl is stored and
        // set on the activity before the refresh calls, so they can use the new URL.
        if (!userUpdateBean.getCode().equals("1") && !userUpdateBean.getMsg().equals("success")) {
            ToastUtils.show("设置失败");
            return;
        }
        ToastUtils.show("设置成功");
        activity.avatarSection.setVisibility(View.VISIBLE);
        activity.realNameSection.setVisibility(View.VISIBLE);
        AppPreferences.getInstance().put("head", avatarUrl);
        activity.avatarUrl = avatarUrl;
        activity.refreshUserInfo();
        activity.refreshAvatarView();
        activity.avatarView.setClickable(true);
        // The click listener is attached only after a successful save, so a failed save leaves the
        // avatar view's click behaviour unchanged.
        activity.avatarView.setOnClickListener(v -> {
            activity.openAvatarPicker();
        });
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
