/*
 * Handles the answer to a pay request for the current video, changing only state held on the given
 * VideoPageActivity. The loading dialog covers the request from subscription until onNext or
 * onError dismisses it. A "-1" code opens a dialog whose positive button leads to
 * UserAccountActivity; any other code unlocks the page and reloads the video through switchVideo.
 */
package com.landemex.android.VideoPage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Paying coins for the locked video. Once paid, the lock goes and the video is loaded again, now
 * viewable; a refusal offers the coin tasks.
 */
class VideoAuthObserver implements Observer<PayBean> {
    final VideoPageActivity activity;

    VideoAuthObserver(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(PayBean bean) {
        activity.loadingDialog.dismiss();
        // Only the exact code "-1" takes the refusal branch; every other code is treated as a
        // successful payment.
        if (bean.getCode().equals("-1")) {
            // The positive button starts UserAccountActivity; the negative one only dismisses the
            // dialog.
            new DialogHelper.Builder(activity).setTitle("支付失败").setMessage("" + bean.getMsg())
                    .setPositiveButton("去赚酷币", (DialogActionListener) dialog -> activity
                            .startActivity(new Intent(activity, UserAccountActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
        } else {
            ToastUtils.show("支付成功");
            activity.lockLayout.setVisibility(View.GONE);
            activity.playerContainer.setVisibility(View.VISIBLE);
            // Asks for the same course and video again instead of starting playback here, so the
            // fresh detail decides what is shown.
            activity.switchVideo(activity.courseId, activity.videoId);
        }
    }

    @Override
    public void onError(Throwable e) {
        // On a network error the lock stays as it was; the user only sees a toast and can tap
        // again.
        activity.loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() {

    }
}
