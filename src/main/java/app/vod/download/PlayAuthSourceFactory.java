/*
 * Builds a DownloadRequest from the given strings and a byte-range flag.
 */
package app.vod.download;

import app.player.DownloadRequest;

public interface PlayAuthSourceFactory {
    DownloadRequest createPlayAuthSource(String requestid, String small, String large, String auth,boolean isByteRange);
}
