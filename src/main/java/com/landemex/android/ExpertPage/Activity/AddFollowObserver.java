/*
 * Handles the server reply to a follow request for an expert page. A reply flagged as failed shows
 * its data as a toast and returns the follow button to its unfollowed look. Any other reply marks
 * the shared detail bean as followed and posts an Option event carrying the expert id and true on
 * the default EventBus. onError restores the same unfollowed look after a toast, and onSubscribe
 * and onComplete do nothing.
 */
package com.landemex.android.ExpertPage.Activity;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.ExpertDetailNewBean;
import com.xieyangzhe.utils.ToastUtils;

import app.entity.Option;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class AddFollowObserver implements Observer<AddFollowExpertBean> {
    final ExpertPageActivity activity;
    /**
     * The same bean object that ExpertDetailObserver's follow click listener reads, so changing
     * its followed flag here changes what the next click does.
     */
    final ExpertDetailNewBean bean;
    final String expertId;

    AddFollowObserver(ExpertPageActivity expertPageActivity, ExpertDetailNewBean expertDetailNewBean,
                      String uid) {

        activity = expertPageActivity;
        bean = expertDetailNewBean;
        expertId = uid;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(AddFollowExpertBean addFollowExpertBean) {
        // A reply counts as failed when either the code is "-1" or the msg is "error"; one of the
        // two is enough.
        if (addFollowExpertBean.getCode().equals("-1") ||
                addFollowExpertBean.getMsg().equals("error")) {
            ToastUtils.show(addFollowExpertBean.getData() + "");
            // The bean is left untouched on failure, so restoring the unfollowed look keeps the
            // button consistent with the bean's followed flag.
            activity.followButton.setBackgroundResource(R.drawable.follow_button);
            activity.followButton.setText("+ 关注");
            activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Without this update the click listener would still see followed as false and send
            // another follow request instead of an unfollow.
            bean.getData().setFollowed(true);
            EventBus.getDefault().post(new Option(expertId, true));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network errors toast and set the button back to its unfollowed look.
        ToastUtils.show("关注失败");
        activity.followButton.setBackgroundResource(R.drawable.follow_button);
        activity.followButton.setText("+ 关注");
        activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
