/*
 * Observes a third-party login response for BindPhoneActivity. On result 1 with non-null info,
 * onNext writes the user's profile, token and fixed login flags into AppPreferences, gives the
 * token to LandemexApplication.setAlias, dismisses the activity's loadingDialog and then routes by
 * the activity's isNewUser field. Because both activity fields are read directly, the activity
 * must have created loadingDialog before the request's result arrives.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.Utils.GsonBean.ThirdPartyLoginBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class BindPhoneLoginObserver implements Observer<ThirdPartyLoginBean> {
    final BindPhoneActivity activity;

    BindPhoneLoginObserver(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ThirdPartyLoginBean loginResponse) {
        // Any result other than 1 shows a network-error toast and closes the loading dialog.
        if (loginResponse.getData().getResult() == 1) {
            if (loginResponse.getData().getInfo() != null) {
                AppPreferences.getInstance().put("realname",loginResponse.getData().getInfo().getRealName());
                AppPreferences.getInstance().put("head",loginResponse.getData().getInfo().getPhotoLocation());
                AppPreferences.getInstance().put("telephone",loginResponse.getData().getInfo().getTelephone());
                AppPreferences.getInstance().put("password",loginResponse.getData().getInfo().getPassword());
                AppPreferences.getInstance().put("username",loginResponse.getData().getInfo().getUsername());
                AppPreferences.getInstance().put("keyword",loginResponse.getData().getInfo().getKeyword());
                AppPreferences.getInstance().put("login_status",true);
                AppPreferences.getInstance().put("have_account",true);
                AppPreferences.getInstance().put("tourist",false);
                AppPreferences.getInstance().put("company",loginResponse.getData().getInfo().getCompany());
                AppPreferences.getInstance().put("title",loginResponse.getData().getInfo().getTitle());
                AppPreferences.getInstance().put("email",loginResponse.getData().getInfo().getEmail());
                AppPreferences.getInstance().put("token",loginResponse.getData().getInfo().getToken());
                // AppUtils.parseInt turns expertFlag into a number, and only its sign matters. For
                // example, "0" stores expertTag 0 and "5" stores 3. The value 3 makes
                // EditUserActivity refuse edits to real name, company and title.
                if(AppUtils.parseInt(loginResponse.getData().getInfo().getExpertFlag())<=0){
                    AppPreferences.getInstance().put("expertTag",0);
                }else{
                    AppPreferences.getInstance().put("expertTag",3);
                }

                LandemexApplication.setAlias(loginResponse.getData().getInfo().getToken());
                activity.loadingDialog.dismiss();
                // New users are sent to interest-tag selection and this activity is finished.
                // Returning users get MainActivity in a cleared new task, which drops every
                // earlier activity.
                if(activity.isNewUser){
                    activity.startActivity(new Intent(activity, SelectInteretTagActivity.class));
                    activity.finish();
                }else{
                    activity.startActivity(new Intent(activity,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }

        }else {
            ToastUtils.show("网络出错，请重试");
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error is only printed and the dialog dismissed; no toast is shown.
        e.printStackTrace();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {

    }
}
