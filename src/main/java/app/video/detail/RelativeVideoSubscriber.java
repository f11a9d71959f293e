/*
 * Appends the related videos from a successful reply to host.relatedVideos and passes the whole
 * list to relatedAdapter. A "-1" code or a request error leaves the list as it was.
 */
package app.video.detail;

import com.landemex.android.Utils.GsonBean.RelativeVideoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RelativeVideoSubscriber implements Observer<RelativeVideoBean> {
    final VideoIntroFragment host;

    RelativeVideoSubscriber(VideoIntroFragment host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable s) {
    }

    @Override
    public void onNext(RelativeVideoBean o) {
        if (!o.getCode().equals("-1")) {
            // Entries are appended rather than replaced, so each successful reply grows the list.
            host.relatedVideos.addAll(o.getData());
            host.relatedAdapter.setItems(host.relatedVideos);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
