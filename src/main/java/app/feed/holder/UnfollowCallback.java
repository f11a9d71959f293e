/*
 * Handles the server reply to an unfollow request from a HotViewHolder's follow button. A reply
 * with code "-1" or msg "error", or a request that fails outright, shows a toast and puts the
 * button back in its followed style. Any other reply marks the shared HotBean.DataBean as not
 * followed.
 */
package app.feed.holder;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class UnfollowCallback implements io.reactivex.Observer<UnfollowExpertBean> {
    final HotBean.DataBean hotBean;
    final HotViewHolder holder;

    UnfollowCallback(HotViewHolder holder, HotBean.DataBean hotBean) {
        this.holder = holder;
        this.hotBean = hotBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UnfollowExpertBean unfollowExpertBean) {
        // getCode and getMsg must be non-null. On failure the reply's data is shown through string
        // concatenation, so a null value still prints as text.
        if (unfollowExpertBean.getCode().equals("-1") || unfollowExpertBean.getMsg().equals("error")) { //如果取消关注失败的情况下
            ToastUtils.show("" + unfollowExpertBean.getData());
            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            hotBean.setFollowed(false);
        }
    }

    @Override
    public void onError(Throwable e) {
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
