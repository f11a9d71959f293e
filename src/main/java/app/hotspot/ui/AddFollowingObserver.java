/*
 * Handles the response to a follow request for a row held by a FollowingAdapter holder, writing to
 * a FollowingListBean entry. Success sets the bean's followed flag and leaves the button as it is.
 * A failed reply or a request error shows a toast and restores the unfollowed look, leaving the
 * bean unchanged.
 */
package app.hotspot.ui;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.FollowingListBean;

import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AddFollowingObserver implements Observer<AddFollowExpertBean> {

    final FollowingAdapter adapter;
    final FollowingAdapter.FollowingViewHolder holder;
    final FollowingListBean.DataBean bean;

    AddFollowingObserver(FollowingAdapter adapter, FollowingAdapter.FollowingViewHolder holder, FollowingListBean.DataBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(AddFollowExpertBean addFollowExpertBean) {
        // A reply counts as a failure if its code is "-1" or its msg is "error", and either one
        // alone is enough; for example, code "0" with msg "error" still fails.
        if(!addFollowExpertBean.getCode().equals(("-1")) && !(addFollowExpertBean.getMsg().equals("error"))) {
            bean.setFollowed(true);
        }
        else {
            // On failure the toast shows the reply's data field, not its msg, and concatenating
            // with an empty string turns a null into the text "null".
            ToastUtils.show(addFollowExpertBean.getData() + "");
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));

        }
    }

    @Override
    public void onError(Throwable e) {
        // A request error restores the unfollowed look and leaves the bean unchanged.
        ToastUtils.show("关注失败");
        e.printStackTrace();
        holder.followButton.setBackgroundResource(R.drawable.follow_button);
        holder.followButton.setText("+ 关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onComplete() {

    }
}
