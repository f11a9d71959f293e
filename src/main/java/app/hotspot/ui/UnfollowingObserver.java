/*
 * Handles the response to an unfollow request for a row held by a FollowingAdapter holder, working
 * on a FollowingListBean entry. Success clears the bean's followed flag and leaves the button
 * unchanged. A failed reply or a request error shows a toast and restores the followed look, with
 * the bean left followed.
 */
package app.hotspot.ui;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.FollowingListBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;

import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnfollowingObserver implements Observer<UnfollowExpertBean> {

    final FollowingAdapter adapter;
    final FollowingAdapter.FollowingViewHolder holder;
    final FollowingListBean.DataBean bean;

    UnfollowingObserver(FollowingAdapter adapter, FollowingAdapter.FollowingViewHolder holder, FollowingListBean.DataBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UnfollowExpertBean e) {
        // A code of "-1" or a msg of "error" counts as failure, so code "0" with msg "error" fails
        // too; any other reply counts as success.
        if(!e.getCode().equals(("-1")) && !(e.getMsg().equals("error"))) {
            bean.setFollowed(false);
        }
        else {
            // The toast shows the reply's data field, turned into text even when it is null.
            ToastUtils.show(e.getData() + "");
            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A request error restores the followed look, since the bean stays followed.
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
