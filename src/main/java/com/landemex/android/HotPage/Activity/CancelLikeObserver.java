/*
 * Handles an unlike request from HotOriginActivity. While it runs, the like button is disabled and
 * its layout is replaced by a spinner. On success the like count drops by one and the icon and
 * text turn grey.
 */
package com.landemex.android.HotPage.Activity;

import android.graphics.Color;
import android.view.View;

import com.landemex.android.Utils.GsonBean.LikeBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CancelLikeObserver implements Observer<LikeBean> {

    final HotOriginActivity activity;

    CancelLikeObserver(HotOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.likeButton.setClickable(false);
        activity.likeProgress.setVisibility(View.VISIBLE);
        activity.likeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(LikeBean bean) {
        // A code of "-1" is a server-side refusal: the message is shown and the count and liked
        // flag stay as they were.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("取消点赞失败：" + bean.getMsg());
        } else {
            activity.likeNum -= 1;
            activity.likeText.setText(activity.likeNum + "");

            activity.liked = false;
            activity.likeImage.setColorFilter(Color.parseColor("#666666"));
            activity.likeText.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("取消点赞失败");
        e.printStackTrace();

        // onError and onComplete both restore the button and layout, because the stream ends with
        // exactly one of them.
        activity.likeButton.setClickable(true);
        activity.likeProgress.setVisibility(View.GONE);
        activity.likeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        activity.likeButton.setClickable(true);
        activity.likeProgress.setVisibility(View.GONE);
        activity.likeLayout.setVisibility(View.VISIBLE);
    }
}
