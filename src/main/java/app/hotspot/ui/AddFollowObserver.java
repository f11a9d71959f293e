/*
 * Handles the response to a follow request started from an ExpertFollowAdapter row, whose button
 * the adapter has already switched to the followed look. A successful reply only records the
 * follow on the row's bean, so the next bind and the next click treat the row as followed. A
 * failed reply or a request error shows a toast and puts the button back, leaving the bean
 * untouched.
 */
package app.hotspot.ui;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.FollowerListBean;

import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AddFollowObserver implements Observer<AddFollowExpertBean> {

    final ExpertFollowAdapter adapter;
    final ExpertFollowAdapter.ExpertFollowViewHolder holder;
    final FollowerListBean.DataBean bean;

    AddFollowObserver(ExpertFollowAdapter adapter, ExpertFollowAdapter.ExpertFollowViewHolder holder, FollowerListBean.DataBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(AddFollowExpertBean addFollowExpertBean) {
        // Success needs both checks to pass. Code "0" with msg "ok" succeeds, while code "-1", or
        // any code with msg "error", goes to the revert branch.
        if(!addFollowExpertBean.getCode().equals(("-1")) && !(addFollowExpertBean.getMsg().equals("error"))) {
            bean.setFollowed(true);
        }
        else {
            // Follow failed: restore the button to the unfollowed look
            ToastUtils.show(addFollowExpertBean.getMsg() + "");
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A request error restores the unfollowed look, and the bean is left unchanged.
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
