package app.message.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.landemex.android.Utils.GsonBean.ReadNewsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 设置消息为已读的观察者
 */

class UserNewsReadObserver implements Observer<ReadNewsBean> {

    /**
     * Behaves like SystemNewsReadObserver but takes its context from a LinkedSystemMessageAdapter. It
     * sends type 3 from onSubscribe and ignores the reply and errors.
     */
    final LinkedSystemMessageAdapter adapter;

    UserNewsReadObserver(LinkedSystemMessageAdapter adapter) {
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
