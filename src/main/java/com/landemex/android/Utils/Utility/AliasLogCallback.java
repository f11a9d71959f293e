/*
 * Receives the result of an alias registration started by AliasCallback: a failure is logged with
 * its first argument, and success is ignored.
 */
package com.landemex.android.Utils.Utility;

import com.alibaba.sdk.android.push.CommonCallback;
import com.xieyangzhe.utils.Logger;

class AliasLogCallback implements CommonCallback {
    final AliasCallback aliasCallback;

    AliasLogCallback(AliasCallback aliascallback) {
        super();
        aliasCallback = aliascallback;
    }

    @Override
    public void onFailed(String s, String s1) {
        Logger.log((new StringBuilder("onFailed: ")).append(s).toString());
    }

    @Override
    public void onSuccess(String s) {
    }
}
