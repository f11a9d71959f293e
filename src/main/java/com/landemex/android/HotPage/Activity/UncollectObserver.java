/*
 * Handles an uncollect request from HotOriginActivity. While the request runs, the collect button
 * is disabled and its layout is swapped for a spinner. Success clears the collected flag and turns
 * the icon and text grey #666666.
 */
package com.landemex.android.HotPage.Activity;

import android.graphics.Color;
import android.view.View;

import com.landemex.android.Utils.GsonBean.UncollectHotspotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UncollectObserver implements Observer<UncollectHotspotBean> {

    final HotOriginActivity activity;

    UncollectObserver(HotOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.collectButton.setClickable(false);
        activity.collectProgress.setVisibility(View.VISIBLE);
        activity.collectLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(UncollectHotspotBean bean) {
        // A code of "-1" shows the server's message and keeps the item marked as collected.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("取消收藏失败：" + bean.getMsg());
        } else {
            activity.collected = false;
            activity.collectImage.setColorFilter(Color.parseColor("#666666"));
            activity.collectText.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("取消收藏失败");
        e.printStackTrace();

        // Both onError and onComplete re-enable the button and bring back the layout, because
        // exactly one of them ends the stream.
        activity.collectButton.setClickable(true);
        activity.collectProgress.setVisibility(View.GONE);
        activity.collectLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        activity.collectButton.setClickable(true);
        activity.collectProgress.setVisibility(View.GONE);
        activity.collectLayout.setVisibility(View.VISIBLE);
    }
}
