/*
 * Receives the reply to an unfollow request sent by ExpertViewHolder.unfollowExpert, which has
 * already switched the button to its not-followed look. A failed reply restores the followed look;
 * a successful one clears the row model's followed flag, which the holder's click handlers read to
 * choose their next action.
 */
package app.feed.holder;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;

import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnfollowExpertSubscriber implements Observer<UnfollowExpertBean> {
    UnfollowExpertSubscriber(ExpertViewHolder expertViewHolder, ExpertBean.DataBean.DataListBean expertBean) {
        this.holder=expertViewHolder;
        this.expertBean=expertBean;
    }

    /**
     * Kept to reach the holder's package-private followButton.
     */
    final ExpertViewHolder holder;
    final ExpertBean.DataBean.DataListBean expertBean;


    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UnfollowExpertBean unfollowExpertBean) {
        // A "-1" code or an "error" msg is a failure; the reply's data becomes the toast text
        // through concatenation, so a null shows as "null".
        if(unfollowExpertBean.getCode().equals("-1")||unfollowExpertBean.getMsg().equals("error")){
            ToastUtils.showShort(""+unfollowExpertBean.getData());
            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else{
            // Only this line changes the model here, so the next button click sends a follow.
            expertBean.setFollowed(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport error shows a toast, logs and sets the button back to "followed"; the
        // model is not changed here.
        ToastUtils.showShort("取消关注失败");
        holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        holder.followButton.setText("已关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
