/*
 * Holds access_token and openid strings; the getter names keep the underscore of each field.
 */
package com.landemex.android.Utils.GsonBean;

public class WechatAuthBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
