/*
 * Receives the server's chat-registration check for ChatLauncher. A code of "1" starts the IM
 * login, while any other code or a stream error shows the same retry toast.
 */
package com.landemex.android.IM;

import android.content.Context;

import com.landemex.android.Utils.GsonBean.NormalBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ChatPermissionObserver implements Observer<NormalBean> {

    private final Context context;
    private final String uid;
    private final ChatLauncher owner;

    ChatPermissionObserver(ChatLauncher owner,String uid, Context context) {
        this.owner = owner;
        this.uid = uid;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(NormalBean normalBean) {
        if (  normalBean.getCode().equals("1")) {
                // The uid field holds the target id from ChatLauncher, so loginIm gets it with the
                // "landemex" prefix as its target.
                owner.loginIm("landemex"+uid, context);
            } else {
            ToastUtils.show("数据错误,请重试");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("数据错误,请重试");
    }

    @Override
    public void onComplete() {

    }
}
