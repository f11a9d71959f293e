/*
 * Counterpart of LikeSubscriber for removing a like. The like button is unclickable while the
 * request runs and becomes clickable again on completion or error. On success the icon and text
 * turn grey, likeNum drops by one, isLiked is cleared, and an Article LILK event with false
 * carries the new count.
 */
package app.video.detail;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.LikeBean;
import com.xieyangzhe.utils.ToastUtils;

import app.entity.Article;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class UnlikeSubscriber implements Observer<LikeBean> {
    final VideoIntroFragment host;
    final String videoId;

    UnlikeSubscriber(VideoIntroFragment host, String videoId) {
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
            ToastUtils.show("取消点赞失败" + o.getData());
        } else {
            host.likeIcon.setColorFilter(Color.parseColor("#666666"));
            host.likeText.setTextColor(Color.parseColor("#666666"));
            // The count is lowered locally rather than read from the reply. For example, 13
            // becomes 12, and that value is both shown and posted.
            host.likeNum--;
            host.likeText.setText(host.likeNum + "");
            host.isLiked = false;
            EventBus.getDefault().post(new Article(Article.ActionType.LILK, videoId, false, host.likeNum));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("取消点赞失败");
        host.likeButton.setClickable(true);
    }

    @Override
    public void onComplete() {
        host.likeButton.setClickable(true);
    }
}
