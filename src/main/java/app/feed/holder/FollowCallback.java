/*
 * Handles the server reply to a follow request made from a HotViewHolder's follow button. A reply
 * whose code is "-1" or whose msg is "error", or a request that fails outright, shows a toast and
 * puts the button back in its not-followed style. Any other reply marks the shared
 * HotBean.DataBean as followed.
 */
package app.feed.holder;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.HotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class FollowCallback implements io.reactivex.Observer<AddFollowExpertBean> {
    final HotViewHolder holder;
    final HotBean.DataBean hotBean;

    FollowCallback(HotViewHolder holder, HotBean.DataBean hotBean) {
        this.holder = holder;
        this.hotBean = hotBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(AddFollowExpertBean addFollowExpertBean) {
        // Either marker counts as failure, and getCode and getMsg must be non-null or equals
        // throws. On success only the bean changes and the button is left as it is.
        if (addFollowExpertBean.getCode().equals("-1") || addFollowExpertBean.getMsg().equals("error")) { //关注失败的情况
            ToastUtils.show("" + addFollowExpertBean.getData());
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            hotBean.setFollowed(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络错误，请重试");
        holder.followButton.setBackgroundResource(R.drawable.follow_button);
        holder.followButton.setText("+ 关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
