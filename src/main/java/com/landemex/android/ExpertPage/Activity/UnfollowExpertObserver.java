/*
 * Handles the server reply to an unfollow request from the user page. A reply with code "-1" or
 * message "error" shows the reply's data as a toast and restores the follow button to its followed
 * style. Any other reply clears the followed flag on the shared user bean, so the next click on
 * the button takes the follow branch. A network error restores the button and leaves the flag
 * unchanged.
 */
package com.landemex.android.ExpertPage.Activity;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnfollowExpertObserver implements Observer<UnfollowExpertBean> {

    final NormalUserPageActivity activity;
    /**
     * User bean shared with the follow button's click handler; only a successful reply clears its
     * flag.
     */
    final NormalUserBean bean;

    /**
     * @param activity 依附的活动
     * @param bean     依附的用户实体
     */
    UnfollowExpertObserver(NormalUserPageActivity activity, NormalUserBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(UnfollowExpertBean unfollowExpertBean) {
        // Either test alone counts as failure; the message is checked as well as the code, while
        // FollowExpertObserver checks only the code.
        if (unfollowExpertBean.getCode().equals("-1") || unfollowExpertBean.getMsg().equals("error")) {
            ToastUtils.show("" + unfollowExpertBean.getData());
            activity.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            activity.followButton.setText("已关注");
            activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Only the flag changes; the button is left as it is.
            bean.getData().setFollowed(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // On a network error the flag stays unchanged and the button goes back to the followed
        // look.
        ToastUtils.show("网络错误，请重试");
        activity.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        activity.followButton.setText("已关注");
        activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

}
