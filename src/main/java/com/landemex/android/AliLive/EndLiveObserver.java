/*
 * Reacts to a reply saying a live broadcast is still running by showing a dialog that back presses
 * and outside taps cannot dismiss. Its only button calls activity.fetchLiveInfo. The received
 * string itself is never read; only its arrival triggers the dialog.
 */
package com.landemex.android.AliLive;

import app.widget.dialog.DialogHelper;
import app.widget.dialog.DialogActionListener;

import io.reactivex.disposables.Disposable;

class EndLiveObserver implements io.reactivex.Observer<String> {
        final LivePushConfigActivity activity;

    EndLiveObserver(LivePushConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        new DialogHelper.Builder(activity)
                .setTitle("结束直播")
                .setMessage("检测到您有直播正在进行,请先关闭直播")
                .setCancelable(false)
                .setPositiveButton("结束直播", (DialogActionListener) dialog -> {
                    activity.fetchLiveInfo();
                })
                .create()
                .show();
    }

    @Override
    public void onError(Throwable e) {
    }


}
