/*
 * Receives the reply to a follow request sent by ExpertViewHolder.followExpert, which has already
 * switched the button to its followed look. On a failed reply it puts the button back to the
 * not-followed look; on success it records the follow in the row's model, which the holder's click
 * handlers read to choose their next action.
 */
package app.feed.holder;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;

import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowExpertSubscriber implements Observer<AddFollowExpertBean> {
    FollowExpertSubscriber(ExpertViewHolder expertViewHolder, ExpertBean.DataBean.DataListBean expertBean) {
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
    public void onNext(AddFollowExpertBean addFollowExpertBean) {
        // A "-1" code or an "error" msg is a failure; the reply's data becomes the toast text
        // through concatenation, so a null shows as "null".
        if(addFollowExpertBean.getCode().equals("-1")||addFollowExpertBean.getMsg().equals("error")){
            ToastUtils.showShort(""+addFollowExpertBean.getData());
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else{
            // Only this line changes the model here, so the next button click sends an unfollow.
            expertBean.setFollowed(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport error shows a toast, logs and sets the button back to "not followed"; the
        // model is not changed here.
        ToastUtils.showShort("关注失败");
        holder.followButton.setBackgroundResource(R.drawable.follow_button);
        holder.followButton.setText("+ 关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
