/*
 * Loads the video detail for VideoIntroFragment. Subscribing shows the loading layout and hides
 * the error layout. A successful reply is stored in host.videoDetail and bound through
 * bindVideoDetail, while a "-1" code or a request error shows the error layout.
 */
package app.video.detail;

import android.view.View;

import com.landemex.android.Utils.GsonBean.VideoDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VideoDetailSubscriber implements Observer<VideoDetailBean> {
    final VideoIntroFragment host;

    VideoDetailSubscriber(VideoIntroFragment host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable s) {
        host.loadingLayout.setVisibility(View.VISIBLE);
        host.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(VideoDetailBean o) {
        if (o.getCode().equals("-1")) {
            host.errorLayout.setVisibility(View.VISIBLE);
        } else {
            host.videoDetail = o.getData();
            host.bindVideoDetail(host.videoDetail);
        }
    }

    @Override
    public void onError(Throwable e) {
        host.loadingLayout.setVisibility(View.GONE);
        host.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        // The loading layout is hidden here rather than in onNext, so both the success path and
        // the "-1" path rely on completion to end loading.
        host.loadingLayout.setVisibility(View.GONE);
    }
}
