// Stand-in for the Aliyun player SDK 3.x downloader callback (not served by any registry). Called on the download thread.
package com.alivc.player.downloader;

public interface IDownloadHandler {
    /** type 13 started, 12 completed, 14 stopped; msg is the source url. */
    void onInfo(int type, String msg);

    /** msg is JSON {"url", "progress"} (percent). */
    void onProgress(int type, String msg);

    /** msg is JSON {"url", "msg"}. */
    void onError(int code, String msg);
}
