package com.landemex.android.HomePage.Activity;

import android.graphics.Color;
import android.view.View;

import com.landemex.android.Utils.GsonBean.UncollectHotspotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a WebActivity's uncollect request. It shares the collect control and spinner with
 * WebCollectObserver.
 */
class WebUncollectObserver implements Observer<UncollectHotspotBean> {

    final WebActivity activity;

    WebUncollectObserver(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.collectButton.setClickable(false);
        activity.collectProgress.setVisibility(View.VISIBLE);
        activity.layoutCollect.setVisibility(View.GONE);
    }

    @Override
    public void onNext(UncollectHotspotBean bean) {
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
        onComplete();
    }

    @Override
    public void onComplete() {
        activity.collectButton.setClickable(true);
        activity.collectProgress.setVisibility(View.GONE);
        activity.layoutCollect.setVisibility(View.VISIBLE);
    }
}
