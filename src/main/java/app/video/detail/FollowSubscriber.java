/*
 * Handles the reply to following the video's contributor. The follow button is not touched on
 * subscribe or on success. Only a "-1" code, an "error" message or a request error resets the
 * button to the unfollowed look.
 */
package app.video.detail;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowSubscriber implements Observer<AddFollowExpertBean> {
    final VideoIntroFragment host;
    final VideoDetailBean.DataBean videoData;

    FollowSubscriber(VideoIntroFragment host, VideoDetailBean.DataBean videoData) {
        this.host = host;
        this.videoData = videoData;
    }

    @Override
    public void onSubscribe(Disposable s) {
    }

    @Override
    public void onNext(AddFollowExpertBean o) {
        if (o.getCode().equals("-1") || o.getMsg().equals("error")) {
            ToastUtils.show("" + o.getData());
            host.followButton.setBackgroundResource(R.drawable.follow_button);
            host.followButton.setText("+ 关注");
            host.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Records the follow on the shared DataBean, so other code reading getContributor()
            // sees the contributor as followed.
            videoData.getContributor().setFollowed(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A toast is shown and the button is reset to the unfollowed look.
        ToastUtils.show("关注失败");
        host.followButton.setBackgroundResource(R.drawable.follow_button);
        host.followButton.setText("+ 关注");
        host.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
