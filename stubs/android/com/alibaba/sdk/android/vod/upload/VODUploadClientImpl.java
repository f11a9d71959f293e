// Stand-in for the Aliyun VOD upload SDK (not served by any registry). start() announces each added file
// (onUploadStarted, where the app sets its auth and address), then POSTs it with OkHttp to that address as
// multipart form data (file, title, desc) with the auth in the Authorization header, reporting progress,
// success and failure. A 401/403 answer is token expiry: resumeWithAuth sends the file again with new auth.
// pause() cancels the request; resume() sends the file again.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private UploadStateType status = UploadStateType.INIT;
    private UploadFileInfo current;
    private String auth;
    private String address;
    private Call call;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        auth = uploadAuth;
        address = uploadAddress;
    }

    @Override
    public void start() {
        status = UploadStateType.STARTED;
        next();
    }

    private void next() {
        if (files.isEmpty()) {
            status = UploadStateType.FINISHED;
            return;
        }
        current = files.get(0);
        callback.onUploadStarted(current);
        send();
    }

    private void send() {
        UploadFileInfo info = current;
        File file = new File(info.getFilePath());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", String.valueOf(info.getVodInfo().getTitle()))
                .addFormDataPart("desc", String.valueOf(info.getVodInfo().getDesc()))
                .addFormDataPart("file", file.getName(), new ProgressBody(info, RequestBody.create(MediaType.parse("application/octet-stream"), file)))
                .build();
        call = client.newCall(new Request.Builder().url(address).header("Authorization", String.valueOf(auth)).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A network failure is reported at once; this stub never retries or calls
                // onUploadRetry, as the real client does on a weak network.
                if (!c.isCanceled()) main.post(() -> callback.onUploadFailed(info, "NetworkError", String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call c, Response response) {
                int code = response.code();
                String message = response.message();
                response.close();
                main.post(() -> {
                    if (code == 401 || code == 403) {
                        callback.onUploadTokenExpired();
                    } else if (code < 300) {
                        files.remove(info);
                        callback.onUploadSucceed(info);
                        next();
                    } else {
                        callback.onUploadFailed(info, String.valueOf(code), message);
                    }
                });
            }
        });
    }

    @Override
    public void pause() {
        status = UploadStateType.PAUSED;
        if (call != null) call.cancel();
    }

    @Override
    public void resume() {
        status = UploadStateType.STARTED;
        // The whole file is sent again from its first byte; the real client resumes a paused
        // upload from where it stopped.
        if (current != null) send();
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        auth = uploadAuth;
        resume();
    }

    @Override
    public void clearFiles() {
        files.clear();
    }

    @Override
    public UploadStateType getStatus() {
        return status;
    }

    /**
     * Reports the bytes written as upload progress.
     */
    private class ProgressBody extends RequestBody {
        private final UploadFileInfo info;
        private final RequestBody body;

        ProgressBody(UploadFileInfo info, RequestBody body) {
            this.info = info;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long sent;

                @Override
                public void write(Buffer source, long count) throws IOException {
                    super.write(source, count);
                    sent += count;
                    long done = sent;
                    main.post(() -> callback.onUploadProgress(info, done, total));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
