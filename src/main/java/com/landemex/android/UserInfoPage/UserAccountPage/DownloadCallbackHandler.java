/*
 * Forwards download callbacks to a Handler as messages, so they are handled on that handler's
 * thread. The what codes are 0 for start, 1 for progress with the value in arg1, 2 for finish with
 * the file path under "path" in the data bundle, and 3 for error.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.net.download.DownloadListener;

class DownloadCallbackHandler implements DownloadListener {
    final MissionAdapter task;
    final Handler handler;

    DownloadCallbackHandler(MissionAdapter task, Handler handler) {
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void onStart() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onError() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onProgress(int progress) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    @Override
    public void onFinish(String path) {
        Message message = new Message();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
