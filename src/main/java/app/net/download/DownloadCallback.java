/*
 * A Retrofit callback for a file download. A response with a body starts a FileWriteThread, stored
 * in the downloader, so the file is written off the callback thread. A missing body or a failed
 * call reports onError to the listener.
 */
package app.net.download;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

class DownloadCallback implements Callback<ResponseBody> {
    final FileDownloader downloader;
    final DownloadListener listener;

    DownloadCallback(FileDownloader downloader, DownloadListener listener) {
        this.downloader = downloader;
        this.listener = listener;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        // An error status has no body to write.
        if (response.body() == null) {
            listener.onError();
            return;
        }
        // Kept in the downloader's field; the thread reads the target file from the downloader
        // when it runs.
        downloader.writeThread = new FileWriteThread(this, response);
        downloader.writeThread.start();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onError();
    }
}
