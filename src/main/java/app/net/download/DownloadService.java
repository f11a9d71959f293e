/*
 * A Retrofit service with one streaming GET to a full URL, so the body can be read in chunks
 * instead of held in memory.
 */
package app.net.download;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface DownloadService {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
