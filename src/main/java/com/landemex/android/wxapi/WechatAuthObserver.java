/*
 * Second step of the WeChat sign-in chain started in WXEntryActivity. A token response becomes a
 * profile request, handled by WechatInfoObserver. A network error shows a toast and closes the
 * entry screen.
 */
package com.landemex.android.wxapi;

import com.landemex.android.Utils.GsonBean.WechatAuthBean;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.WechatApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * WeChat's access token for the sign-in code: the user's profile is asked for next.
 */
class WechatAuthObserver implements Observer<WechatAuthBean> {
    final WXEntryActivity activity;

    WechatAuthObserver(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(WechatAuthBean bean) {
        // Passes both the access token and openid straight on; neither is kept anywhere.
        WechatApi.getInstance().requestUserInfo(new WechatInfoObserver(activity), bean.getAccess_token(), bean.getOpenid());
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        // Closing the entry screen ends the chain; nothing after this step runs.
        activity.finish();
    }

    @Override
    public void onComplete() {

    }
}
