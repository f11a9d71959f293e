/*
 * Runs one download for a DownloadItem on the download manager's executor. A subclass first
 * resolves a playable source, then the URL goes to a MediaDownloadEngine, and the engine's
 * callbacks are relayed to a DownloadListener. The constructor fills in a save path if the item
 * has none, builds the event-report parameters and registers six handler objects with the engine.
 * startDownload moves the item to Wait and submits the task, and run calls the subclass's
 * startDownloadTask with a TaskListenerAdapter, whose onSourceReady leads back into
 * startDownloadFinally. The volatile wantStop flag is checked between steps, so a stop from
 * another thread ends the chain early. setDownloadListener must be called before startDownload,
 * because startDownload and the handlers call the listener without a null check.
 */
package download.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.clientinforeport.AlivcEventPublicParam;

import app.vod.download.DownloadItem;
import app.vod.download.DownloadListener;
import app.vod.download.DownloadManager;
import app.vod.sdk.report.EventReporter;
import app.vod.sdk.core.task.info.MediaInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

public abstract class BaseDownloadTask implements Runnable {

    private static final String LOG_TAG = "u";
    DownloadListener downloadListener;
    /**
     * Static, so every task shares one handler on the main looper; error and start notifications
     * are posted through it so listeners run on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private Future future;
    /**
     * Each handler keeps a reference to this task, updates taskInfo and then forwards to
     * downloadListener; the constructor registers all of them with the engine.
     */
    private MediaDownloadEngine.ErrorListener errorListenerField = new DownloadErrorHandler(this);
    private MediaDownloadEngine.CompleteListener completeListenerField = new DownloadCompleteHandler(this);
    private MediaDownloadEngine.ProgressListener progressListenerField = new DownloadProgressHandler(this);
    /**
     * Package-private so that PostStartRunnable can fire the start notification from the main
     * thread.
     */
    MediaDownloadEngine.StartListener startListenerField = new DownloadStartHandler(this);
    private MediaDownloadEngine.StopListener stopListenerField = new DownloadStopHandler(this);
    private MediaDownloadEngine.IndexUpdateListener indexListenerField = new DownloadIndexHandler(this);
    protected WeakReference<Context> contextRef;
    /**
     * 是否取消
     */
    protected volatile boolean wantStop = false;
    /**
     * Holds the request ID from the last notifyError call rather than a message text;
     * DownloadErrorHandler passes it as the last argument of onError.
     */
    String errorMessage;
    /**
     * Set only by DownloadCompleteHandler; deleteDownload sends it with the delete report.
     */
    boolean completed = false;
    protected DownloadItem taskInfo;
    private MediaDownloadEngine engine;
    AlivcEventPublicParam publicParam;
    private EventReporter.StatParam statParam;

    protected BaseDownloadTask(DownloadItem downloadItem, Context context) {
        taskInfo = downloadItem;
        // A path is built only when the item has none, so an item that already carries a path
        // keeps it.
        if (TextUtils.isEmpty(taskInfo.getFilePath())) {
            taskInfo.setFilePath(DownloadUtils.buildFilePath(downloadItem, context));
        }
        contextRef = new WeakReference<Context>(context);
        publicParam = new AlivcEventPublicParam(context);

        publicParam.setModule("saas_player");
        publicParam.setVideoType(AlivcEventPublicParam.VideoType.vod);
        publicParam.setProduct("player");
        publicParam.setSubModule("download");
        publicParam.setLogStore("newplayer");
        publicParam.setAppVersion("3.4.6");

        statParam =  new EventReporter.StatParam();


        engine = new MediaDownloadEngine(contextRef.get());
        engine.setErrorListener(errorListenerField);
        engine.setProgressListener(progressListenerField);
        engine.setCompleteListener(completeListenerField);
        engine.setStartListener(startListenerField);
        engine.setStopListener(stopListenerField);
        engine.setIndexListener(indexListenerField);
        File file =new File(taskInfo.getFilePath());
        // For m3u8 the engine gets the file name without its extension as the key and the parent
        // folder as the directory, e.g. "/a/b/abc.m3u8" gives key "abc" and directory "/a/b"; a
        // name with no dot makes lastIndexOf return -1 and substring throw.
        if ("m3u8".equalsIgnoreCase(taskInfo.getFormat())) {
            String vid = file.getName();
            vid = vid.substring(0, vid.lastIndexOf("."));
            engine.setM3u8SavePath(vid, file.getParentFile().getAbsolutePath());
        }
        // Called for every format, m3u8 included, after any m3u8 path setup.
        engine.setMp4SavePath(file.getAbsolutePath(), taskInfo.getFormat());
    }

    /**
     * The flag is set before the subclass cancels its requests, so any step already running sees
     * the stop at its next wantStop check.
     */
    private void abort() {
        wantStop = true;
        cancelRequests();
    }

    /**
     * Calls made while the item is in Start, Wait or Complete are only logged, so a queued or
     * running task is never submitted twice; any other state (such as Stop or Error) starts over.
     */
    public void startDownload() {
        VcPlayerLog.d(LOG_TAG, "startDownloadMedia vid = " + taskInfo.getVid() + " , status  = " + taskInfo.getState());
        DownloadItem.DownloadItemState state = taskInfo.getState();
        if (!(state == DownloadItem.DownloadItemState.Start || state == DownloadItem.DownloadItemState.Wait || state == DownloadItem.DownloadItemState.Complete)) {
            // stopDownload leaves wantStop true, so it must be cleared here or run would return at
            // once.
            wantStop = false;
            taskInfo.setState(DownloadItem.DownloadItemState.Wait);
            downloadListener.onWait(taskInfo);
            future = DownloadManager.getInstance(contextRef.get()).getExecutor().submit(this);
        } else {
            VcPlayerLog.e("dev0417", " Download ThreadItem startDownload ... already in wait , start ,or complete ... vid = " + taskInfo.getVid());
        }

    }

    /**
     * Branches on the state read after abort. In Start, the engine is asked to stop and the item's
     * state is not changed here. In Wait or any other state except Complete, the stop handler
     * fires directly with a null URL and the state becomes Stop. In Complete, only the report and
     * the cleanup below run.
     */
    public void stopDownload() {
        abort();
        DownloadItem.DownloadItemState state = taskInfo.getState();
        VcPlayerLog.e(LOG_TAG, "stopDownloadMedia vid = " + taskInfo.getVid() + " , status  = " + taskInfo.getState());
        if (state == DownloadItem.DownloadItemState.Start) {
            if (engine != null) {
                engine.stopDownload();
            }
        } else if (state == DownloadItem.DownloadItemState.Wait) {
            stopListenerField.onStop(null);
            taskInfo.setState(DownloadItem.DownloadItemState.Stop);
        } else if (state != DownloadItem.DownloadItemState.Complete) {
            stopListenerField.onStop(null);
            taskInfo.setState(DownloadItem.DownloadItemState.Stop);
        }

        // Sent in every branch, including for a completed item.
        EventReporter.reportStop(publicParam);
        // cancel(true) may interrupt the executor thread. After a cancel, get throws, and the
        // empty catch swallows that and any other exception.
        try {
            future.cancel(true);
            future.get();
        } catch (Exception e) {
        }
        DownloadManager.getInstance(contextRef.get()).getExecutor().remove(this);


    }

    /**
     * Runs on the executor thread; returns at once if a stop came while the task was still queued.
     */
    @Override
    public void run() {

        VcPlayerLog.d(LOG_TAG, "run() vid = " + taskInfo.getVid() + " , wantStop  = " + wantStop);
        if (wantStop) {
            return;
        }
        startDownloadTask(new TaskListenerAdapter(this));
    }

    /**
     * The subclass must report through the given listener: onSourceReady continues into
     * startDownloadFinally, and onError goes to notifyError.
     */
    abstract void startDownloadTask(TaskEventListener infoListener);

    /**
     * Called from abort to cancel whatever asynchronous requests the subclass has started.
     */
    abstract void cancelRequests();

    public int getProgress() {
        return taskInfo.getProgress();
    }

    public int getFileSize() {
        return taskInfo.getFileSize();
    }

    /**
     * 删除该任务
     */
    public void deleteDownload() {
        stopDownload();
        // 打点
        EventReporter.reportDelete(completed, publicParam);
        if (engine != null) {
            engine.clearDownloads();
        }
    }

    /**
     * Overwrites the URL, size, index, progress and path with the resolved item's values, but
     * fills the title and play auth only when they are blank.
     */
    private void copyTaskInfo(DownloadItem info) {
        taskInfo.setUrl(info.getUrl());
        taskInfo.setFileSize(info.getFileSize());
        taskInfo.setIndex(info.getIndex());
        taskInfo.setProgress(info.getProgress());
        taskInfo.setFilePath(info.getFilePath());
        if (TextUtils.isEmpty(taskInfo.getTitle())) {
            taskInfo.setTitle(info.getTitle());
        }
        if (TextUtils.isEmpty(taskInfo.getPlayAuth())) {
            taskInfo.setPlayAuth(info.getPlayAuth());
        }
    }

    /**
     * Picks the subclass from the first factory set on the manager, checked in the order vid,
     * play-auth, STS; if none is set it throws IllegalStateException.
     */
    public static BaseDownloadTask createTask(DownloadItem item, Context context) {
        DownloadManager downloadManager = DownloadManager.getInstance(context);
        BaseDownloadTask result = null;
        if (downloadManager.getVidSourceFactory() != null) {
            result = new VidSourceFactoryDownloadTask(item, context);
        } else if (downloadManager.getPlayAuthFactory() != null) {
            result = new PlayAuthDownloadTask(item, context);
        } else if (downloadManager.getStsSourceFactory() != null) {
            result = new StsSourceFactoryDownloadTask(item, context);
        } else {
            throw new IllegalStateException("please set RefreshCallback in AliyunDownloadManager");
        }
        return result;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Two items match on vid, quality, format and encryption mode only, so a different path or URL
     * still counts as the same task. A null vid, quality or format on the argument throws
     * NullPointerException.
     */
    public boolean isSameTask(DownloadItem downloadItem) {
        return downloadItem != null && taskInfo != null &&
                downloadItem.getVid().equals(taskInfo.getVid()) &&
                downloadItem.getQuality().equals(taskInfo.getQuality()) &&
                downloadItem.getFormat().equals(taskInfo.getFormat()) &&
                downloadItem.getEncryptionMode() == taskInfo.getEncryptionMode();
    }

    /**
     * 最后开启下载
     */
    void startDownloadFinally(MediaInfo mediaInfo, String mode) {
        if (wantStop) {
            return;
        }
        // An encrypted download is refused with an error when the manager reports that the file it
        // checks for does not exist.
        if ("on-encryption".equals(mode)) {
            DownloadManager downloadManager = DownloadManager.getInstance(contextRef.get());
            boolean isSDPathExists = downloadManager.isFileExists();
            if (!isSDPathExists) {
                notifyError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE.getDescription(contextRef.get()), "");
                return;
            }
        }
        // Called on the TBMPlayer class, so the mode is set process-wide rather than for this task
        // alone.
        TBMPlayer.setDownloadMode(mode);
        copyTaskInfo(mediaInfo.getDownloadItem());
        // This replaces the title even when copyTaskInfo kept an existing one.
        taskInfo.setTitle(mediaInfo.getDownloadItem().getTitle());
        taskInfo.setState(DownloadItem.DownloadItemState.Wait);
        String url = mediaInfo.getUrl();
        // Sets the state to Wait first; the posted runnable then sets Start on the main thread
        // through the start handler, before the engine has actually started.
        mainHandler.post(new PostStartRunnable(this, url));
        VcPlayerLog.d(LOG_TAG, "startDownloadFinally beforenew, wantStop  = " + wantStop);
        // Checked again here and below because a stop can arrive from another thread between
        // steps; the last check comes just before the start report and the engine call.
        if (wantStop) {
            return;
        }
        int index = mediaInfo.getSourceIndex();
        engine.setSourceKey(mediaInfo.getSourceKey(), mediaInfo.getSourceType(), index);
        // An encryption mode of 0 counts as unencrypted for the statistics; any other value counts
        // as encrypted.
        if (taskInfo.getEncryptionMode() == 0) {
            statParam.encrypted = false;
        } else {
            statParam.encrypted = true;
        }

        statParam.quality = taskInfo.getQuality();
        // True when the item already has progress, e.g. 35 gives started = true and 0 gives false.
        statParam.started = taskInfo.getProgress() > 0 ? true : false;
        if (wantStop) {
            return;
        }

        publicParam.setVideoUrl(url);
        EventReporter.reportStart(statParam, publicParam);
        // 开始下载
        engine.startDownload(url, taskInfo.getIndex());

    }


    /**
     * Contract between a subclass's source lookup and this base class; TaskListenerAdapter is the
     * implementation that run passes in.
     */
    public interface TaskEventListener {
        /**
         * sts的地址成功回调
         *
         * @param info   {@link MediaInfo }
         * @param mode   如果是Encryption 返回"on-encryption"加密模式，
         *               如果Normal. 返回“on-normal”非加密模式
         */
        void onSourceReady(MediaInfo info, String mode);

        /**
         * 错误信息
         *
         * @param code      错误代码
         * @param msg       错误信息
         * @param requestId 请求ID
         */
        void onError(int code, String msg, String requestId);
    }

    /**
     * The request ID is stored even after a stop, but the error is delivered only while wantStop
     * is false. PostErrorRunnable sets the Error state and calls the listener on the main thread.
     */
    protected void notifyError(int errorCode, String errorMsg, String requestId) {
        errorMessage = requestId;
        if (wantStop) {
            return;
        }
        mainHandler.post(new PostErrorRunnable(this,errorCode, errorMsg, requestId));
    }


    public DownloadItem getTaskInfo() {
        return taskInfo;
    }
}
