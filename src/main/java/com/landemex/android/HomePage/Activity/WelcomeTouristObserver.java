package com.landemex.android.HomePage.Activity;

import com.landemex.android.Utils.GsonBean.TouristLogin;
import com.landemex.android.Utils.Utility.AppPreferences;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The tourist login of a logged-out user: the token is stored as the other logins store theirs,
 * and home opens once the answer is in, whether or not it succeeded.
 */
class WelcomeTouristObserver implements Observer<TouristLogin> {

    final WelcomeActivity activity;

    WelcomeTouristObserver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(TouristLogin bean) {
        if (bean.getCode().equals("1")) {
            AppPreferences.getInstance().put("tourist", true);
            AppPreferences.getInstance().put("token", bean.getData());
        }
        activity.startMainDelayed();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.startMainDelayed();
    }

    @Override
    public void onComplete() {
    }
}
