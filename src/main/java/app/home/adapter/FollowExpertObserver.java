/*
 * Handles the reply to an unfollow request from ExpertListAdapter, whose unfollowExpert has
 * already given the button the unfollowed look. A reply with code "-1" or message "error" shows
 * the data field in a toast and puts back the followed look. Any error does the same with a fixed
 * toast and prints the stack trace. Only a good reply clears the bean's followed flag, which the
 * button's tap handler reads to choose its next action.
 */
package app.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.SearchPeopleNewBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowExpertObserver implements Observer<UnfollowExpertBean> {
    final ExpertListAdapter adapter;
    final TextView followView;
    final SearchPeopleNewBean.DataBean.DataListBean expertBean;

    FollowExpertObserver(ExpertListAdapter adapter, TextView followView, SearchPeopleNewBean.DataBean.DataListBean expertBean) {
        this.adapter = adapter;
        this.followView = followView;
        this.expertBean = expertBean;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UnfollowExpertBean unfollowExpertBean) {
        if (unfollowExpertBean.getCode().equals("-1") || unfollowExpertBean.getMsg().equals("error")) {
            ToastUtils.show("" + unfollowExpertBean.getData());
            followView.setBackgroundResource(R.drawable.follow_button_pressed);
            followView.setText("已关注");
            followView.setTextColor( Color.parseColor("#FFFFFF"));
        } else {
            expertBean.setFollowed(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("关注失败");
        followView.setBackgroundResource(R.drawable.follow_button_pressed);
        followView.setText("已关注");
        followView.setTextColor( Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
