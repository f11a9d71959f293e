package app.message.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.landemex.android.Utils.GsonBean.ReadNewsBean;

import f.a.F;
import f.a.c.c_2;

/**
 * 设置系统通知为已读的观察者
 */

class SystemNewsReadObserver implements F<ReadNewsBean> {

    /**
     * Sends "my.broadcast.user.message" with type 3 from onSubscribe. onNext, onError and
     * onComplete do nothing, so the reply and any failure are ignored.
     */
    final SystemMessageAdapter adapter;

    SystemNewsReadObserver(SystemMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(c_2 d) {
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
