// Stand-in for the VOD SDK's play-info query of a vid source (vendor cloud; no registry serves it): one item, no address.
package download.task;

import android.content.Context;

import app.player.DownloadRequest;
import app.player.VidSource;

class VidDownloadTask extends UrlDownloadTask {
    VidDownloadTask(Context context, VidSource source) {
        super(context, new DownloadRequest.DownloadRequestBuilder().setVideoId(source.getVid()).build());
    }
}
