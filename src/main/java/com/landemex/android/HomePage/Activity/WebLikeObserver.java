package com.landemex.android.HomePage.Activity;

import android.graphics.Color;
import android.view.View;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a WebActivity's like (add true) or unlike request. The like control is swapped for
 * its spinner until onError or onComplete swaps it back; a success moves the count by one.
 */
class WebLikeObserver implements Observer<LikeBean> {

    final WebActivity activity;
    final boolean add;

    WebLikeObserver(WebActivity activity, boolean add) {
        this.activity = activity;
        this.add = add;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.likeButton.setClickable(false);
        activity.likeProgress.setVisibility(View.VISIBLE);
        activity.layoutLike.setVisibility(View.GONE);
    }

    @Override
    public void onNext(LikeBean bean) {
        // Code "-1" leaves the count, the flag and the colours untouched.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show((add ? "点赞失败：" : "取消点赞失败：") + bean.getMsg());
        } else {
            activity.liked = add;
            activity.likeNum += add ? 1 : -1;
            activity.likeText.setText(activity.likeNum + "");
            int color = add ? activity.getResources().getColor(R.color.colorAccent) : Color.parseColor("#666666");
            activity.likeImage.setColorFilter(color);
            activity.likeText.setTextColor(color);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(add ? "点赞失败" : "取消点赞失败");
        e.printStackTrace();
        onComplete();
    }

    @Override
    public void onComplete() {
        activity.likeButton.setClickable(true);
        activity.likeProgress.setVisibility(View.GONE);
        activity.layoutLike.setVisibility(View.VISIBLE);
    }
}
