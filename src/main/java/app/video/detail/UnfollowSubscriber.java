/*
 * Handles the reply to unfollowing the contributor. Nothing changes on subscribe. On success only
 * the contributor's followed flag on the shared video data is cleared. A "-1" code, an "error"
 * message or a request error restores the follow button's followed look with the text "已关注".
 */
package app.video.detail;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnfollowSubscriber implements Observer<UnfollowExpertBean> {
    final VideoIntroFragment host;
    final VideoDetailBean.DataBean videoData;

    UnfollowSubscriber(VideoIntroFragment host, VideoDetailBean.DataBean videoData) {
        this.host = host;
        this.videoData = videoData;
    }

    @Override
    public void onSubscribe(Disposable s) {
    }

    @Override
    public void onNext(UnfollowExpertBean o) {
        if (o.getCode().equals("-1") || o.getMsg().equals("error")) {
            ToastUtils.show("" + o.getData());
            host.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            host.followButton.setText("已关注");
            host.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Keeps the DataBean in step with the button, so code reading getContributor() sees
            // the contributor as unfollowed.
            videoData.getContributor().setFollowed(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A toast is shown and the button is reset to the followed look.
        ToastUtils.show("关注失败");
        host.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        host.followButton.setText("已关注");
        host.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
