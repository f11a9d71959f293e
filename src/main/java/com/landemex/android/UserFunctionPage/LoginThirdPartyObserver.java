package com.landemex.android.UserFunctionPage;

import com.landemex.android.Utils.GsonBean.ThirdPartyLoginBean;

/**
 * QQ login: a known account logs in as with Weibo; an unknown one goes to the bind screen.
 */
class LoginThirdPartyObserver extends ThirdPartyLoginSubscriber {

    LoginThirdPartyObserver(LoginActivity activity) {
        super(activity);
    }

    @Override
    public void onNext(ThirdPartyLoginBean t) {
        if (t.getData().getResult() == 1) {
            super.onNext(t);
        } else {
            activity.goToBindPhone();
        }
    }
}
