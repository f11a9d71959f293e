/*
 * Third step of the WeChat sign-in chain. It keeps the profile on WXEntryActivity and starts the
 * app's third-party login with the profile's unionid and the type "wechat". WechatLoginObserver
 * handles that answer. A network error shows a toast and closes the entry screen.
 */
package com.landemex.android.wxapi;

import com.landemex.android.Utils.GsonBean.WechatInfoBean;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The WeChat profile: kept for the bind screen, and its unionid logs in as a WeChat account.
 */
class WechatInfoObserver implements Observer<WechatInfoBean> {
    final WXEntryActivity activity;

    WechatInfoObserver(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(WechatInfoBean info) {
        // Must be set before the login call, because WechatLoginObserver reads activity.wechatInfo
        // when it sends an unknown account to the bind screen.
        activity.wechatInfo = info;
        ApiClient.getInstance().thirdPartyLogin(new WechatLoginObserver(activity), info.getUnionid(), "wechat");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        activity.finish();
    }

    @Override
    public void onComplete() {

    }
}
