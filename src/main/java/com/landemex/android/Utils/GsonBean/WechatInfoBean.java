/*
 * Holds unionid, nickname and headimgurl strings; implementing Serializable lets instances go
 * through standard Java object serialization.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;

public class WechatInfoBean implements Serializable {

    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
