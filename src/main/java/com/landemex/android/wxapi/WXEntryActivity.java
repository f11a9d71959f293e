package com.landemex.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.landemex.android.Utils.GsonBean.WechatInfoBean;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.net.api.WechatApi;

/**
 * Receives WeChat's reply to the login screens' SendAuth.Req: the code gets an access token, the
 * token the user's profile, and its unionid the app's third-party login. A refused or cancelled
 * sign-in, or anything else WeChat sends, just closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    WechatInfoBean wechatInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LandemexApplication.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WechatApi.getInstance().requestAccessToken(new WechatAuthObserver(this), ((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }
}
