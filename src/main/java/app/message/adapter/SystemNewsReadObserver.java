/*
 * RxJava observer for the system-notice mark-read request. As soon as it is subscribed, it sends a
 * local broadcast with the "my.broadcast.user.message" action and type 3, using the adapter's
 * context. Listeners are therefore told when the request starts, not when it succeeds, and the
 * reply and any error are ignored.
 */
package app.message.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.landemex.android.Utils.GsonBean.ReadNewsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 设置系统通知为已读的观察者
 */

class SystemNewsReadObserver implements Observer<ReadNewsBean> {

    final SystemMessageAdapter adapter;

    SystemNewsReadObserver(SystemMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intent intent = new Intent("my.broadcast.user.message");
        intent.putExtra("type", 3);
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
