/*
 * Reverses the bookmark flow of CollectSubscriber: the uncollected icon and grey text are shown as
 * soon as the request is subscribed. A "-1" code, an "error" message or a request error restores
 * the collected look. Success clears the collect flag on the shared video data and posts an
 * Article COLLECT event with false for host.videoId.
 */
package app.video.detail;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UnCollectVideoBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.xieyangzhe.utils.ToastUtils;

import app.entity.Article;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class UncollectSubscriber implements Observer<UnCollectVideoBean> {
    final VideoIntroFragment host;
    final VideoDetailBean.DataBean videoData;

    UncollectSubscriber(VideoIntroFragment host, VideoDetailBean.DataBean videoData) {
        this.host = host;
        this.videoData = videoData;
    }

    @Override
    public void onSubscribe(Disposable s) {
        host.bookmarkIcon.setImageResource(R.drawable.ico_shoucang);
        host.bookmarkText.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void onNext(UnCollectVideoBean o) {
        if (o.getCode().equals("-1") || o.getMsg().equals("error")) {
            host.bookmarkIcon.setImageResource(R.drawable.ico_collected);
            host.bookmarkText.setTextColor(Color.parseColor("#109EFF"));
            ToastUtils.show("" + o.getData());
        } else {
            videoData.setCollect(false);
            // Success shows no toast, unlike the failure paths, so listeners learn of the change
            // only through this event.
            EventBus.getDefault().post(new Article(Article.ActionType.COLLECT, host.videoId, false, 0));
        }
    }

    @Override
    public void onError(Throwable e) {
        host.bookmarkIcon.setImageResource(R.drawable.ico_collected);
        host.bookmarkText.setTextColor(Color.parseColor("#109EFF"));
        ToastUtils.show("取消收藏失败");
    }

    @Override
    public void onComplete() {
    }
}
