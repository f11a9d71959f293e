/*
 * Handles the reply to liking a video. The fragment's like button is unclickable while the request
 * runs and becomes clickable again on completion or error. On success the icon and text take the
 * accent colour, host.likeNum and host.isLiked are updated, and an Article LILK event carries the
 * new count.
 */
package app.video.detail;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.xieyangzhe.utils.ToastUtils;

import app.entity.Article;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class LikeSubscriber implements Observer<LikeBean> {
    final VideoIntroFragment host;
    final String videoId;

    LikeSubscriber(VideoIntroFragment host, String videoId) {
        this.host = host;
        this.videoId = videoId;
    }

    @Override
    public void onSubscribe(Disposable s) {
        host.likeButton.setClickable(false);
    }

    @Override
    public void onNext(LikeBean o) {
        if (o.getCode().equals("-1")) {
            ToastUtils.show("点赞失败" + o.getData());
        } else {
            host.likeIcon.setColorFilter(host.getResources().getColor(R.color.colorAccent));
            host.likeText.setTextColor(host.getResources().getColor(R.color.colorAccent));
            // The count is raised locally rather than read from the reply. For example, 12 becomes
            // 13, and that 13 is both shown and posted.
            host.likeNum++;
            host.likeText.setText(host.likeNum + "");
            host.isLiked = true;
            EventBus.getDefault().post(new Article(Article.ActionType.LILK, videoId, true, host.likeNum));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("点赞失败");
        host.likeButton.setClickable(true);
    }

    @Override
    public void onComplete() {
        host.likeButton.setClickable(true);
    }
}
