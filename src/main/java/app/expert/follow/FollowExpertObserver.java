/*
 * Handles the reply to a follow request for one expert in a team list. A code of "-1" shows the
 * server's message and returns the row's follow button to its unfollowed look. Any other code sets
 * the expert's followed flag. A network error resets the button the same way.
 */
package app.expert.follow;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.ExpertTeamBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowExpertObserver implements Observer<AddFollowExpertBean> {

    final ExpertTeamAdapter owner;
    final ExpertTeamAdapter.TeamViewHolder holder;
    final ExpertTeamBean.DataBean expert;

    FollowExpertObserver(ExpertTeamAdapter owner, ExpertTeamAdapter.TeamViewHolder holder, ExpertTeamBean.DataBean expert) {
        this.owner = owner;
        this.holder = holder;
        this.expert = expert;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(AddFollowExpertBean data) {
        if (data.getCode().equals("-1")) {
            // Concatenation with "" turns a null message into the text "null" instead of throwing.
            ToastUtils.show(data.getData() + "");
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Only the model flag changes here; the button keeps the look it already has.
            expert.setFollowed(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Shows a toast and puts the button back to its unfollowed look. The followed flag keeps its current state.
        ToastUtils.show("网络出错，请重试");
        holder.followButton.setBackgroundResource(R.drawable.follow_button);
        holder.followButton.setText("+ 关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
