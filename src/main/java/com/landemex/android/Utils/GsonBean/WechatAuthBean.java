package com.landemex.android.Utils.GsonBean;

public class WechatAuthBean {
}
