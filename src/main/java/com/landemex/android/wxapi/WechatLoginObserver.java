/*
 * Final step of the WeChat sign-in chain. The login result decides between a known account (result
 * 1) and an unknown one. For a known account with info, every profile field is written to
 * AppPreferences, the token goes to LandemexApplication.setAlias, and MainActivity starts as a
 * fresh task. Any other result opens BindPhoneActivity with the profile kept by
 * WechatInfoObserver. The entry activity finishes on every onNext and onError path.
 */
package com.landemex.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.UserFunctionPage.BindPhoneActivity;
import com.landemex.android.Utils.GsonBean.ThirdPartyLoginBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * WeChat login: a known account is stored and opens home, an unknown one goes to the bind screen
 * as type 1 with its WeChat profile.
 */
class WechatLoginObserver implements Observer<ThirdPartyLoginBean> {
    final WXEntryActivity activity;

    WechatLoginObserver(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ThirdPartyLoginBean t) {
        // Result 1 whose info is null skips both branches and only reaches the finish below, so no
        // further screen opens.
        if (t.getData().getResult() == 1) {
            if (t.getData().getInfo() != null) {
                // tourist false together with login_status and have_account true mark the stored
                // user as a signed-in account holder.
                AppPreferences.getInstance().put("tourist", false);
                AppPreferences.getInstance().put("realname", t.getData().getInfo().getRealName());
                AppPreferences.getInstance().put("head", t.getData().getInfo().getPhotoLocation());
                AppPreferences.getInstance().put("telephone", t.getData().getInfo().getTelephone());
                AppPreferences.getInstance().put("password", t.getData().getInfo().getPassword());
                AppPreferences.getInstance().put("username", t.getData().getInfo().getUsername());
                AppPreferences.getInstance().put("keyword", t.getData().getInfo().getKeyword());
                AppPreferences.getInstance().put("login_status", true);
                AppPreferences.getInstance().put("have_account", true);
                AppPreferences.getInstance().put("company", t.getData().getInfo().getCompany());
                AppPreferences.getInstance().put("title", t.getData().getInfo().getTitle());
                AppPreferences.getInstance().put("email", t.getData().getInfo().getEmail());
                AppPreferences.getInstance().put("token", t.getData().getInfo().getToken());
                // Stores 0 when the parsed expert flag is 0 or less and 3 otherwise; for example,
                // flag "2" gives 3 and flag "0" gives 0.
                AppPreferences.getInstance().put("expertTag",
                        AppUtils.parseInt(t.getData().getInfo().getExpertFlag()) <= 0 ? 0 : 3);
                // Runs after the token is stored, with the same token value.
                LandemexApplication.setAlias(t.getData().getInfo().getToken());
                // NEW_TASK with CLEAR_TASK discards the existing back stack, so Back from home
                // cannot return to the login screens.
                activity.startActivity(new Intent(activity, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } else {
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            Bundle bundle = new Bundle();
            // The profile is the one WechatInfoObserver stored before starting this login; it
            // travels under "datas" with type 1.
            bundle.putSerializable("datas", activity.wechatInfo);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        // Reached after either branch, including result 1 with null info.
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        // Closes the entry screen after a network error, without opening another screen.
        activity.finish();
    }

    @Override
    public void onComplete() {

    }
}
