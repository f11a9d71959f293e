/*
 * Handles the server reply to a follow request made from the user page. A reply whose code is "-1"
 * shows the reply's data as a toast and puts the follow button back in its unfollowed style. Any
 * other reply sets the followed flag on the shared user bean, which the button's click handler
 * reads to choose between follow and unfollow on the next click. A network error restores the
 * button and leaves the flag unchanged.
 */
package com.landemex.android.ExpertPage.Activity;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 关注操作的订阅者
 */
class FollowExpertObserver implements Observer<AddFollowExpertBean> {

    /**
     * Activity whose follow button is restored when the request fails.
     */
    final NormalUserPageActivity activity;

    /**
     * User bean shared with the follow button's click handler; only a successful reply changes its
     * followed flag.
     */
    final NormalUserBean bean;

    /**
     * @param activity 依附的活动
     * @param bean     依附的关注实体
     */
    FollowExpertObserver(NormalUserPageActivity activity, NormalUserBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(AddFollowExpertBean addFollowExpertBean) {
        // The code is compared as a string, and "-1" is the only value treated as failure, so any
        // other code, even an unexpected one, counts as success.
        if (addFollowExpertBean.getCode().equals("-1")) {
            ToastUtils.show("" + addFollowExpertBean.getData());

            activity.followButton.setBackgroundResource(R.drawable.follow_button);
            activity.followButton.setText("+ 关注");
            activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // On success only the flag changes; the button's text and style are left as they are.
            bean.getData().setFollowed(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // On a network error the flag is left as it is and the button goes back to the unfollowed
        // look.
        ToastUtils.show("网络错误，请重试");
        activity.followButton.setBackgroundResource(R.drawable.follow_button);
        activity.followButton.setText("+ 关注");
        activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

}
