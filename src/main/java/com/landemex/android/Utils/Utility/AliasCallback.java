/*
 * When the preceding push call succeeds, registers the stored alias with the application's push
 * service and hands the result to AliasLogCallback; a failure of the preceding call is ignored.
 */
package com.landemex.android.Utils.Utility;

import com.alibaba.sdk.android.push.CommonCallback;

final class AliasCallback implements CommonCallback {

    final String alias;

    AliasCallback(String s) {
        super();
        alias = s;
    }

    @Override
    public void onSuccess(String s) {
        LandemexApplication.pushService.addAlias(alias, new AliasLogCallback(this));
    }

    @Override
    public void onFailed(String s, String s2) {

    }
}
