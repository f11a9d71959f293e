/*
 * Wraps a Downloader and turns its raw messages into typed callbacks. dispatchInfo,
 * handleDownloadProgress and handleDownloadError parse the message strings and call internal
 * callback objects; those sit in front of the public listeners set through the setters.
 * IndexUpdateForwarder is one such callback: it forwards to indexListener. Save paths and the
 * source key must be set before startDownload, which also resets the highest-progress value kept
 * between progress messages.
 */
package download.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.player.VcPlayerLog;
import com.alivc.player.downloader.Downloader;
import com.alivc.player.downloader.IDownloadHandler;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaDownloadEngine {

    static final String LOG_TAG = "i";
    Handler mainHandler = new MainThreadHandler(this, Looper.getMainLooper());
    /**
     * Highest progress seen since the last startDownload; it is reset to 0 there.
     */
    private int progressValue = 0;
    private WeakReference<Context> contextRef;
    private Downloader downloader;

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor hands it to the Downloader.
     */
    private IDownloadHandler downloadCallback = new MediaDownloadHandler(this);
    private StartListener startCallback = new StartCallback(this);
    /**
     * The listener fields are package-private so the internal callbacks can read them; each stays
     * null until its setter is called.
     */
    StartListener startListener = null;
    private ProgressListener progressCallback = new ProgressCallback(this);
    ProgressListener progressListener = null;

    private ErrorListener errorCallback = new ErrorCallback(this);
    ErrorListener errorListener = null;

    private StopListener stopCallback = new StopCallback(this);
    StopListener stopListener = null;

    private CompleteListener completeCallback = new CompleteCallback(this);
    CompleteListener completeListener = null;

    private IndexUpdateListener indexCallback = new IndexUpdateForwarder(this);
    IndexUpdateListener indexListener = null;

    public MediaDownloadEngine(Context context) {
        contextRef = new WeakReference<Context>(context);
        downloader = new Downloader(downloadCallback);
    }

    public void resumeDownload() {
        downloader.resumeDownloadMedia();
    }

    public void stopDownload() {
        downloader.stopDownloadMedia();
    }

    /**
     * Info type 12 goes to completion, 13 to start, 14 to stop and 16 to index update; any other
     * type is only logged.
     */
    void dispatchInfo(int infoType, String msg) {
        if (infoType == 12) {
            completeCallback.onComplete(msg);
        } else if (infoType == 13) {
            startCallback.onStart(msg);
        } else if (infoType == 14) {
            stopCallback.onStop(msg);
        } else if (infoType == 16) {
            // The index message is JSON with "url" and "index"; if parsing fails or a key is
            // missing, the error is logged and no index update is sent.
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String sourceUrl = jsonObject.getString("url");
                int index = jsonObject.getInt("index");
                indexCallback.onIndexUpdate(sourceUrl, index);
            } catch (JSONException e) {
                VcPlayerLog.e(LOG_TAG, "e : " + e.getMessage());
            }
        } else {
            VcPlayerLog.w(LOG_TAG, "没有处理的Info消息：: errorType = " + infoType);
        }
    }

    /**
     * Parses JSON with "url" and "progress". An unparsable message or a missing key falls back to
     * an empty URL and the previous highest value.
     */
    final void handleDownloadProgress(int errorType, String errorMsg) {
        String url = "";
        int progress = progressValue;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(errorMsg);
        } catch (JSONException e) {
            VcPlayerLog.d(LOG_TAG, "handleDownloadProgress exception = " + e.getMessage());
        }

        if (jsonObject != null) {
            try {
                url = jsonObject.getString("url");
            } catch (JSONException e) {
                VcPlayerLog.d(LOG_TAG, "handleDownloadProgress exception url = " + e.getMessage());
            }

            try {
                progress = jsonObject.getInt("progress");
            } catch (JSONException e) {
                VcPlayerLog.d(LOG_TAG, "handleDownloadProgress exception progress= " + e.getMessage());
            }
        }

        // Keeps the reported value from going down, e.g. with 50 stored, a message of 45 reports
        // 50, while a message of 60 stores and reports 60.
        if (progress > progressValue) {
            progressValue = progress;
        }

        progressCallback.onProgress(url, progressValue);
    }

    /**
     * Reads "url" and "msg" from a JSON message, each defaulting to an empty string; errorType is
     * passed on unchanged as the error code, and the raw text is not forwarded when it fails to
     * parse.
     */
    void handleDownloadError(int errorType, String errorMsg) {
        JSONObject jsonObject = null;
        String url = "";
        String errMsg = "";
        try {
            jsonObject = new JSONObject(errorMsg);
        } catch (JSONException e) {
            VcPlayerLog.d(LOG_TAG, "handleDownloadError exception = " + e.getMessage());
        }

        if (jsonObject != null) {
            try {
                url = jsonObject.getString("url");
            } catch (JSONException e) {
                VcPlayerLog.d(LOG_TAG, "handleDownloadError exception url = " + e.getMessage());
            }

            try {
                errMsg = jsonObject.getString("msg");
            } catch (JSONException e) {
                VcPlayerLog.d(LOG_TAG, "handleDownloadError exception errorMsg= " + e.getMessage());
            }
        }

        errorCallback.onError(url, errorType, errMsg);
    }

    public void setSourceKey(String sourceKey, int type, int index) {
        downloader.setDownloadSourceKey(sourceKey, type, index);
    }

    public void setM3u8SavePath(String sourceKey ,String savePath) {
        downloader.setSaveM3u8Path(sourceKey, savePath);
    }

    public void setMp4SavePath(String mp4Url, String format) {
        downloader.setSaveMp4Path(mp4Url, format);
    }

    /**
     * Resets the progress maximum so a new run starts reporting from zero; returns whatever the
     * Downloader's start call returns.
     */
    public int startDownload(String sourceUrl, int m3u8Index) {
        progressValue = 0;
        VcPlayerLog.d(LOG_TAG, "sourceUrl = " + sourceUrl + " , m3u8Index = " + m3u8Index);
        return downloader.startDownloadMedia(sourceUrl, m3u8Index);
    }

    public void clearDownloads() {
        downloader.clearDownloadMedias();
    }
    /**
     * 暂停下载
     *
     */
    public void pauseDownload() {
        downloader.pauseDownloadMedia();
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setIndexListener(IndexUpdateListener indexListener) {
        this.indexListener = indexListener;
    }

    public interface ProgressListener {
        void onProgress(String sourceUrl, int progress);
    }

    public interface ErrorListener {
        void onError(String sourceUrl, int errorCode, String errorMsg);
    }

    public interface CompleteListener {
        void onComplete(String sourceUrl);
    }

    public interface StartListener {
        void onStart(String sourceUrl);
    }

    public interface StopListener {
        void onStop(String sourceUrl);
    }

    public interface IndexUpdateListener {
        void onIndexUpdate(String sourceUrl, int m3u8Index);
    }
}
