/*
 * Takes one profile result from a network call and passes it on by intent; the observer keeps no
 * state except the screen it starts from.
 */
package com.landemex.android.UserFunctionPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.landemex.android.Utils.GsonBean.WeiboInfoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A Weibo account with no app account yet: its profile goes to the bind screen as type 3, and the
 * login screen closes.
 */
class LoginWeiboObserver implements Observer<WeiboInfoBean> {
    final Activity activity;

    LoginWeiboObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(WeiboInfoBean weiboInfo) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        // The whole bean is stored as a Serializable under "datas", with "type" set to 3 beside
        // it. Changing either key changes what the started screen finds in its extras.
        bundle.putSerializable("datas", weiboInfo);
        bundle.putInt("type", 3);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // finish runs after startActivity, so the bind screen takes the place of the login screen
        // on the back stack.
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // On a network error nothing is started and the login screen stays open, so the user can
        // try again.
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {

    }
}
