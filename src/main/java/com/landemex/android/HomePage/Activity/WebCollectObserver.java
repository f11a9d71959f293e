package com.landemex.android.HomePage.Activity;

import android.view.View;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a WebActivity's collect request. The collect control is swapped for its spinner
 * until onError or onComplete swaps it back.
 */
class WebCollectObserver implements Observer<CollectionBean> {

    final WebActivity activity;

    WebCollectObserver(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.collectButton.setClickable(false);
        activity.collectProgress.setVisibility(View.VISIBLE);
        activity.layoutCollect.setVisibility(View.GONE);
    }

    @Override
    public void onNext(CollectionBean bean) {
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("收藏失败：" + bean.getMsg());
        } else {
            activity.collected = true;
            activity.collectImage.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.collectText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("收藏失败");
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
