/*
 * A push SDK callback that ignores both success and failure, for calls whose result needs no
 * handling.
 */
package com.landemex.android.Utils.Utility;

import com.alibaba.sdk.android.push.CommonCallback;

final class NoopCallback implements CommonCallback {
    NoopCallback() {
    }
    @Override
    public void onFailed(String s, String s1) {

    }
    @Override
    public void onSuccess(String s) {

    }
}
