// Stand-in for the VOD SDK's play-info query (the vendor's cloud lists a video's streams; no registry serves it).
// The play auth issued for this app is the media address, so a request prepares one item: its quality and format.
package download.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.player.DownloadRequest;

import java.util.Collections;

class UrlDownloadTask extends DownloadTaskBase {
    private final DownloadRequest request;
    private volatile boolean stopped;

    UrlDownloadTask(Context context, DownloadRequest request) {
        super(context);
        this.request = request;
    }

    @Override
    public void start() {
        stopped = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!stopped && listener != null) {
                listener.onPrepared(Collections.singletonList(DownloadUtils.createItem(request)));
            }
        });
    }

    @Override
    public void stop() {
        stopped = true;
    }
}
