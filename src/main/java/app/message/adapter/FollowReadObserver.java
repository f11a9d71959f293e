/*
 * Observes a mark-read request for a HotMessageAdapter and, on subscription, sends a local
 * broadcast with action my.broadcast.user.message and extra type 2 using that adapter's context
 * field. The broadcast goes out before any response arrives; results, errors and completion are
 * ignored.
 */
package app.message.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.landemex.android.Utils.GsonBean.ReadNewsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowReadObserver implements Observer<ReadNewsBean> {
    final HotMessageAdapter adapter;

    FollowReadObserver(HotMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intent intent = new Intent("my.broadcast.user.message");
        intent.putExtra("type", 2);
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
