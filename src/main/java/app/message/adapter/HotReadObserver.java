/*
 * Observes the mark-read request sent by MessageHotAdapter.markRead; when subscribed it sends a
 * local broadcast with action my.broadcast.user.message and extra type 4 through the adapter's
 * context. The broadcast fires before, and regardless of, the server reply, whose callbacks do
 * nothing.
 */
package app.message.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.landemex.android.Utils.GsonBean.ReadNewsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HotReadObserver implements Observer<ReadNewsBean> {

    final MessageHotAdapter adapter;

    HotReadObserver(MessageHotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intent intent = new Intent("my.broadcast.user.message");
        intent.putExtra("type", 4);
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
