/*
 * Receives the server reply to an unfollow request made by ExpertTeamAdapter, which has already
 * switched the button to the unfollowed look. A reply with code "-1" shows its data as a toast and
 * restores the followed look. Any other code marks the bean unfollowed. A failed call shows a
 * network error toast and restores the followed look.
 */
package app.expert.follow;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.ExpertTeamBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;

import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnfollowObserver implements Observer<UnfollowExpertBean> {
    final ExpertTeamAdapter adapter;
    final ExpertTeamAdapter.TeamViewHolder holder;
    final ExpertTeamBean.DataBean teamBean;

    UnfollowObserver(ExpertTeamAdapter adapter,ExpertTeamAdapter.TeamViewHolder holder,ExpertTeamBean.DataBean teamBean) {
        this.adapter=adapter;
        this.holder=holder;
        this.teamBean=teamBean;
    }
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UnfollowExpertBean unfollowBean) {
        // The bean's followed flag is left true here, matching the restored look, so a later tap
        // tries unfollowing again.
        if(unfollowBean.getCode().equals("-1")){
            ToastUtils.show("" + unfollowBean.getData());
            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else{
            teamBean.setFollowed(false);
        }
    }

    @Override
    public void onError(Throwable t) {
        ToastUtils.show("网络出错，请重试");
        holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        holder.followButton.setText("已关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        t.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
