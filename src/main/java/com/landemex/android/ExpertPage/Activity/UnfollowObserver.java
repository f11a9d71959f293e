/*
 * Handles the server reply to an unfollow request for an expert page. A reply flagged as failed
 * shows its data as a toast and returns the follow button to its followed look. Any other reply
 * clears the shared detail bean's followed flag and posts an Option event carrying the expert id
 * and false on the default EventBus. onError restores the followed look after a toast, and
 * onSubscribe and onComplete do nothing.
 */
package com.landemex.android.ExpertPage.Activity;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.ExpertDetailNewBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.xieyangzhe.utils.ToastUtils;

import app.entity.Option;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class UnfollowObserver implements Observer<UnfollowExpertBean> {
    final ExpertPageActivity activity;
    /**
     * The same bean object that ExpertDetailObserver's follow click listener reads, so changing
     * its followed flag here changes what the next click does.
     */
    final ExpertDetailNewBean bean;
    final String expertId;

    UnfollowObserver(ExpertPageActivity expertPageActivity, ExpertDetailNewBean expertDetailNewBean,
                     String uid) {

        activity = expertPageActivity;
        bean = expertDetailNewBean;
        expertId = uid;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UnfollowExpertBean unfollowExpertBean) {
        // A reply counts as failed when either the code is "-1" or the msg is "error"; one of the
        // two is enough.
        if (unfollowExpertBean.getCode().equals("-1") ||
                unfollowExpertBean.getMsg().equals("error")) {
            ToastUtils.show(unfollowExpertBean.getData() + "");
            // The bean keeps followed as true on failure, so the button goes back to the "已关注"
            // look to match it.
            activity.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            activity.followButton.setText("已关注");
            activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Without this update the click listener would still see followed as true and send
            // another unfollow instead of a follow.
            bean.getData().setFollowed(false);
            EventBus.getDefault().post(new Option(expertId, false));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network errors toast and set the button back to its followed look.
        ToastUtils.show("关注失败");
        activity.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        activity.followButton.setText("已关注");
        activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
