/*
 * A thread that writes a download to disk by calling the downloader's writeResponse with the
 * downloader's current file and the callback's listener. The listener's methods therefore run on
 * this thread, not the main thread.
 */
package app.net.download;

import retrofit2.Response;

class FileWriteThread extends Thread {
    final DownloadCallback callback;
    final Response response;

    FileWriteThread(DownloadCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        super.run();
        FileDownloader downloader = callback.downloader;
        // file is read from the downloader when the thread runs, not when the thread was created.
        downloader.writeResponse(response, downloader.file, callback.listener);
    }
}
