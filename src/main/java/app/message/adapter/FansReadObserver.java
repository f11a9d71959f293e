/*
 * Observes a mark-read request from the fans message list. As soon as the request is subscribed,
 * it sends a local broadcast with action my.broadcast.user.message and extra type 1 through the
 * adapter's context. The response, errors and completion are all ignored.
 */
package app.message.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.landemex.android.Utils.GsonBean.ReadNewsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FansReadObserver implements Observer<ReadNewsBean> {
    final MessageFansAdapter adapter;

    FansReadObserver(MessageFansAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intent intent = new Intent("my.broadcast.user.message");
        intent.putExtra("type", 1);
        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intent);
    }

    @Override
    public void onNext(ReadNewsBean readNewsBean) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
