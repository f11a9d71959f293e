// Stand-in for the Sina Weibo SDK 4.x (not served by any registry). No Weibo app is opened: authorize completes
// at once (on the main thread) with a stand-in identity valid for 30 days, the same uid on each sign-in.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(new Oauth2AccessToken(
                "standin-weibo-token", "5000000001", System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
    }

    /**
     * Authorization has already answered, so no activity result is waited for.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
