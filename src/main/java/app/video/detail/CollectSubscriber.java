/*
 * Handles the reply to bookmarking the video shown by a VideoIntroFragment, and sets the
 * fragment's bookmark icon and text to the collected look as soon as the request is subscribed. A
 * failure reply or a request error rolls that look back to the uncollected icon and grey text. On
 * success the shared video data is marked collected and an Article COLLECT event carries
 * host.videoId to EventBus listeners.
 */
package app.video.detail;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.xieyangzhe.utils.ToastUtils;

import app.entity.Article;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class CollectSubscriber implements Observer<CollectionBean> {
    final VideoIntroFragment host;
    final VideoDetailBean.DataBean videoData;

    CollectSubscriber(VideoIntroFragment host, VideoDetailBean.DataBean videoData) {
        this.host = host;
        this.videoData = videoData;
    }

    @Override
    public void onSubscribe(Disposable s) {
        // The collected look is set before any reply arrives, so onNext and onError must undo it
        // when the request fails.
        host.bookmarkText.setTextColor(Color.parseColor("#109EFF"));
        host.bookmarkIcon.setImageResource(R.drawable.ico_collected);
    }

    @Override
    public void onNext(CollectionBean o) {
        if (o.getCode().equals("-1") || o.getMsg().equals("error")) {
            host.bookmarkIcon.setImageResource(R.drawable.ico_shoucang);
            host.bookmarkText.setTextColor(Color.parseColor("#666666"));
            ToastUtils.show("" + o.getData());
        } else {
            videoData.setCollect(true);
            ToastUtils.show("收藏成功");
            EventBus.getDefault().post(new Article(Article.ActionType.COLLECT, host.videoId, true, 0));
        }
    }

    @Override
    public void onError(Throwable e) {
        host.bookmarkIcon.setImageResource(R.drawable.ico_shoucang);
        host.bookmarkText.setTextColor(Color.parseColor("#666666"));
        ToastUtils.show("收藏失败,请检查网络后重试");
    }

    @Override
    public void onComplete() {
    }
}
