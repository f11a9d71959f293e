/*
 * Turns download events into messages on the given Handler, so they are processed on that
 * handler's looper rather than on the thread that reports them. The what codes are 0 start, 1
 * progress with the value in arg1, 2 finished with the file path under the "path" bundle key, and
 * 3 error; the receiving handler must use the same numbering.
 */
package com.landemex.android.Utils.Utility;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.net.download.DownloadListener;

class DownloadHandlerCallback implements DownloadListener {
    final VersionChecker outer;
    final Handler handler;

    DownloadHandlerCallback(VersionChecker outer, Handler handler) {
        this.outer = outer;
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
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    @Override
    public void onFinish(String path) {
        Message msg = new Message();
        msg.what = 2;
        Bundle data = new Bundle();
        data.putString("path", path);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
