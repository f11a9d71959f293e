// Stand-in for the VOD SDK's play-info query of an STS source (vendor cloud; no registry serves it): one item, no address.
package download.task;

import android.content.Context;

import app.player.DownloadRequest;
import app.player.VidStsSource;

class VidStsDownloadTask extends UrlDownloadTask {
    VidStsDownloadTask(Context context, VidStsSource source) {
        super(context, new DownloadRequest.DownloadRequestBuilder().setVideoId(source.getVid())
                .setEncrypted(source.isEncrypted()).build());
    }
}
