/*
 * Handles the response to an unfollow request from an ExpertFollowAdapter row, whose button
 * already shows the unfollowed look when the request is sent. Success clears the bean's followed
 * flag, so later binds and taps treat the row as unfollowed. A failed reply shows the reply's data
 * in a toast and restores the followed look, and the bean stays followed.
 */
package app.hotspot.ui;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.FollowerListBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;

import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnfollowObserver implements Observer<UnfollowExpertBean> {

    final ExpertFollowAdapter adapter;
    final ExpertFollowAdapter.ExpertFollowViewHolder holder;
    final FollowerListBean.DataBean bean;

    UnfollowObserver(ExpertFollowAdapter adapter, ExpertFollowAdapter.ExpertFollowViewHolder holder, FollowerListBean.DataBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UnfollowExpertBean e) {
        // Failure is a code of "-1" or a msg of "error", and either one alone is enough, so code
        // "0" with msg "error" still restores the button.
        if(!e.getCode().equals(("-1")) && !(e.getMsg().equals("error"))) {
            bean.setFollowed(false);
        }
        else {
            // Unfollow failed: restore the button to the followed look
            ToastUtils.show(e.getData() + "");


            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A request error keeps the bean followed, so restore the button to the followed look.
        ToastUtils.show("取消关注失败");
        e.printStackTrace();
        holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        holder.followButton.setText("已关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onComplete() {

    }
}
