package com.landemex.android.UserFunctionPage;

/**
 * Weibo login from the phone screen: an unknown account first fetches the Weibo profile for the
 * bind screen.
 */
class PhoneThirdPartyLoginRetryObserver extends PhoneThirdPartyLoginObserver {

    PhoneThirdPartyLoginRetryObserver(PhoneLoginActivity activity) {
        super(activity);
    }

    @Override
    void onUnknownAccount() {
        activity.loginWeiboToken();
    }
}
