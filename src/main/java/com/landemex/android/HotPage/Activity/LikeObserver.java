/*
 * Handles a like request from HotOriginActivity. While it runs, the like button is disabled and
 * replaced by a spinner. A successful response updates the activity's count, liked flag and accent
 * colours, and either terminal callback restores the button.
 */
package com.landemex.android.HotPage.Activity;

import android.view.View;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LikeObserver implements Observer<LikeBean> {
    final HotOriginActivity activity;

    LikeObserver(HotOriginActivity hotDetailActivity) {
        this.activity = hotDetailActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disabling the button keeps repeated taps from sending overlapping like requests.
        activity.likeButton.setClickable(false);
        activity.likeProgress.setVisibility(View.VISIBLE);
        activity.likeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(final LikeBean likeBean) {
        if (likeBean.getCode().equals("-1")) {
            ToastUtils.show("点赞失败：" + likeBean.getMsg());
        } else {
            // The count is bumped locally rather than reloaded, so 7 becomes 8. Setting liked to
            // true makes the next tap call cancelLike.
            activity.likeNum++;
            activity.likeText.setText(activity.likeNum + "");
            activity.liked = true;
            activity.likeImage.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.likeText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("点赞失败");
        e.printStackTrace();
        // onError and onComplete never both run, so the button is restored in each.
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
