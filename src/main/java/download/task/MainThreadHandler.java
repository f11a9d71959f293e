/*
 * Runs on the looper it is given and routes each posted downloader message to the engine by its
 * what code: 0 to dispatchInfo, 1 to progress handling, anything else to error handling, passing
 * arg1 and the message text.
 */
package download.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the downloader's messages posted by MediaDownloadHandler on the engine, on the main thread.
 */
class MainThreadHandler extends Handler {
    final MediaDownloadEngine engine;

    MainThreadHandler(MediaDownloadEngine downloadEngine, Looper looper) {
        super(looper);
        engine = downloadEngine;
    }

    @Override
    public void handleMessage(Message msg) {
        String text = (String) msg.obj;
        if (msg.what == 0) {
            engine.dispatchInfo(msg.arg1, text);
        } else if (msg.what == 1) {
            engine.handleDownloadProgress(msg.arg1, text);
        } else {
            engine.handleDownloadError(msg.arg1, text);
        }
    }
}
