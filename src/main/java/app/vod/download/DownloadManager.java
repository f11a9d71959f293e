/*
 * Coordinates offline video downloads as a single instance per process that holds the storage
 * config, the in-memory task list, the listeners and the source factories. setDownloadConfig2 must
 * succeed first: it creates the save directory, record store and thread pool, and the prepare and
 * start methods report an invalid save path until then. A prepare call reports an event, builds a
 * DownloadTaskBase for the source and starts it with a PrepareItemsCallback. addDownloadMedia
 * registers a BaseDownloadTask, which startDownloadMedia later runs. Stop and remove find tasks by
 * isSameTask, and every task reports through the one internalListener.
 */
package app.vod.download;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.alivc.player.downloader.Downloader;
import com.aliyun.clientinforeport.AlivcEventPublicParam;

import app.player.DownloadRequest;
import app.player.VidSource;
import app.player.VidStsSource;

import download.task.BaseDownloadTask;
import download.task.DownloadRecordStore;
import download.task.DownloadTaskBase;
import download.task.DownloadUtils;

import app.vod.sdk.report.EventReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class DownloadManager {
    static final String TAG = "e";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DownloadManager instance;
    /**
     * Created only on the first successful directory init, so its pool size comes from that
     * config's max concurrency and later configs do not resize it.
     */
    private ThreadPoolExecutor executor;
    private String filePath;
    Context context;
    private DownloadConfig downloadConfig;
    private AlivcEventPublicParam eventParam;
    /**
     * Absolute save directory, set only when a directory init succeeds; the prepare methods treat
     * an empty value as "no config yet".
     */
    private String saveDir;
    /**
     * Rebuilt on every successful directory init, including each startDownloadMedia call, and null
     * before the first one.
     */
    DownloadRecordStore recordStore;
    /**
     * Listeners are kept in the order they were added, and the same listener can appear twice
     * because adding does not check for duplicates.
     */
    List<DownloadListener> infoListeners = new ArrayList<>();
    private PlayAuthSourceFactory playAuthFactory = null;
    private VidSourceFactory vidSourceFactory = null;
    private StsSourceFactory stsSourceFactory = null;
    /**
     * Tasks live here from addDownloadMedia until removeDownloadMedia2, and all lookups go through
     * isSameTask in list order.
     */
    List<BaseDownloadTask> tasks = new ArrayList<>();
    long timestamp = 0;
    /**
     * Stays ALIVC_SUCCESS until setDownloadConfig2 receives a config that fails. startDownloadMedia
     * replaces it with the result of its own directory init.
     */
    private AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_SUCCESS;
    /**
     * Single listener that is handed to every task and receives every error this class raises; it
     * is built with a reference to this manager.
     */
    DownloadListener internalListener = new InnerDownloadListener(this);
    /**
     * Keeps the application context, so the singleton holds the app-wide context rather than the
     * caller's.
     */
    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }
    /**
     * Built lazily on the first prepare call; the reportDownloadList method stays silent until it
     * exists.
     */
    private void initEventParam() {
        if (eventParam == null) {
            eventParam = new AlivcEventPublicParam(context);
            eventParam.setModule("saas_player");
            eventParam.setVideoType(AlivcEventPublicParam.VideoType.vod);
            eventParam.setProduct("player");
            eventParam.setSubModule("download");
            eventParam.setLogStore("newplayer");
            eventParam.setAppVersion("3.4.6");
        }
    }
    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
    public String getSaveDir() {
        return saveDir;
    }
    public VidSourceFactory getVidSourceFactory() {
        return vidSourceFactory;
    }
    /**
     * 获取下载列表
     */
    public List<DownloadItem> getDownloadList() {
        if (recordStore != null) {
            return recordStore.loadItems();
        } else {
            return null;
        }
    }
    public StsSourceFactory getStsSourceFactory() {
        return stsSourceFactory;
    }
    /**
     * Checks the config's cache key path and is true only for an existing regular file, not a
     * directory.
     */
    public boolean isFileExists() {
        File file = new File(filePath);
        boolean ret = file.exists() && file.isFile();
        return ret;
    }
    /**
     * Drops only the first matching in-memory task and deletes its download, but the stored record
     * under saveDir is removed even when no task matched.
     */
    public void removeDownloadMedia2(DownloadItem mediaInfo) {
        VcPlayerLog.d(TAG, "call removeDownloadMedia() , vid = " + mediaInfo.getVid());
        BaseDownloadTask task = null;
        for (BaseDownloadTask t : tasks){
            if (t.isSameTask(mediaInfo)) {
                task = t;
                break;
            }
        }
        if (task != null) {
            tasks.remove(task);
            task.deleteDownload();
        }
        DownloadRecordStore.removeItem(mediaInfo,saveDir);
    }
    /**
     * Replaces all listeners with the given one; a null listener leaves the list empty, because
     * the add method ignores null.
     */
    public void setDownloadInfoListener2(DownloadListener listener) {
        VcPlayerLog.d(TAG, "call setDownloadInfoListener()");
        this.infoListeners.clear();
        addDownloadInfoListener2(listener);
    }
    /**
     * Unlike removal, this loop does not break, so every task matching the item is stopped.
     */
    public void stopDownloadMedia2(DownloadItem info) {
        VcPlayerLog.e(TAG, "call stopDownloadMedia()  , vid = " + info.getVid());
        //修改状态变为stop
        for (BaseDownloadTask task : tasks) {
            if (task.isSameTask(info)) {
                task.stopDownload();
            }
        }
    }
    public PlayAuthSourceFactory getPlayAuthFactory() {
        return playAuthFactory;
    }
    /**
     * 获取下载任务列表
     */
    public List<DownloadItem> getDownloadMediaList() {
        List<DownloadItem> downloadMediaList = new ArrayList<>();
        for (BaseDownloadTask task : tasks) {
            downloadMediaList.add(task.getTaskInfo());
        }
        return downloadMediaList;
    }
    /**
     * Linear search that returns the first task for which isSameTask matches the item, or null.
     */
    final BaseDownloadTask findTask(DownloadItem item) {
        BaseDownloadTask runningTask = null;
        for (BaseDownloadTask task : tasks){
            if (task.isSameTask(item)) {
                runningTask = task;
                break;
            }
        }
        return runningTask;
    }
    /**
     * Checks run in this order: a config is set, the directory init succeeds, the task was added,
     * and there is free space; each failure goes to internalListener.onError and returns. A
     * missing task is reported with the invalid save path code, not a separate code.
     */
    public void startDownloadMedia(DownloadItem info) {
        if (downloadConfig == null) {
            internalListener.onError(info, AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
            return;
        }
        // Re-runs the directory init on every start, which rebuilds recordStore and overwrites
        // errorCode with this result.
        errorCode = initDownloadDir(downloadConfig);
        if (errorCode.getCode() != AliyunErrorCode.ALIVC_SUCCESS.getCode()) {
            internalListener.onError(info, AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
            return;
        }
        BaseDownloadTask runningTask = findTask(info);
        if (runningTask == null) {
            internalListener.onError(info, AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
            return;
        }
        // Space is checked per task through DownloadUtils before the task starts.
        if (DownloadUtils.hasNoSpace(context,runningTask)) {
            internalListener.onError(info, AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getDescription(context), "");
            return;
        }
        DownloadItem.DownloadItemState infoStatus = info.getState();
        VcPlayerLog.e("lfj0417"," Download MAnager startDownload ... infoStatus = " + infoStatus  );
        // The state is read from the caller's item, not from the task. An item already in Start or
        // Wait is skipped, so a second start call on a running or queued download does nothing.
        if (infoStatus !=  DownloadItem.DownloadItemState.Start && infoStatus !=  DownloadItem.DownloadItemState.Wait) {
            runningTask.setDownloadListener(internalListener);
            runningTask.startDownload();
        }  else {
            VcPlayerLog.e("lfj0417"," Download MAnager startDownload ...return  " );

        }
    }
    /**
     * The context from the first call is the one kept; contexts passed in later calls are ignored.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    public static void enableLog() {
        Downloader.enableLog();
        VcPlayerLog.enableLog();
    }
    /**
     * 删除下载进度监听器
     */
    public void removeDownloadInfoListener(DownloadListener listener) {
        if (listener != null) {
            this.infoListeners.remove(listener);
        }
    }
    /**
     * 清除下载进度监听器
     */
    public void clearDownloadInfoListeners() {
        this.infoListeners.clear();
    }
    /**
     * Returns a code instead of throwing, and sets saveDir, recordStore, filePath and executor
     * only after the directory check passes, so a failure leaves the earlier state in place.
     */
    private AliyunErrorCode initDownloadDir(DownloadConfig config) {
        if (config == null) {
            return AliyunErrorCode.ALIVC_ERR_INVALID_PARAM;
        }
        String dir = config.getStoragePath();
        VcPlayerLog.d(TAG, "getDownloadDir = " + dir);
        File f = new File(dir);
        // The result of mkdirs is ignored; the second existence check decides whether the path can
        // be used.
        if (!f.exists() || !f.isDirectory()) {
            f.mkdirs();
        }
        if (!f.exists() || !f.isDirectory()) {
            return AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH;
        }
        saveDir = f.getAbsolutePath();
        // Writes the absolute path back into the config, so the caller's object now holds the
        // resolved path.
        config.setStoragePath(saveDir);
        recordStore = new DownloadRecordStore(saveDir);
        VcPlayerLog.d(TAG, "setDownloadDir mSaveDir = " + saveDir);
        // The cache key is treated as a file path, and it is passed to TBMPlayer.setEncryptFile
        // only when that file exists.
        filePath = config.getCacheKey();
        if (isFileExists()) {
            TBMPlayer.setEncryptFile(config.getCacheKey(), context);
        }
        int maxNums = config.getMaxConcurrent();
        // Clamps the pool size, for example a max concurrency of 0 or -3 gives a pool of 1 thread.
        if (maxNums < 1) {
            maxNums = 1;
        }
        if (executor == null) {
            executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(maxNums);
        }
        return AliyunErrorCode.ALIVC_SUCCESS;
    }
    public void addDownloadInfoListener2(DownloadListener listener) {
        VcPlayerLog.d(TAG, "call addDownloadInfoListener()");
        if (listener != null) {
            infoListeners.add(listener);
        }
    }
    public void setPlayAuthFactory(PlayAuthSourceFactory playAuthFactory) {
        this.playAuthFactory = playAuthFactory;
    }
    public void setVidSourceFactory(VidSourceFactory vidFactory) {
        this.vidSourceFactory = vidFactory;
    }
    public void setStsSourceFactory(StsSourceFactory factory) {
        this.stsSourceFactory = factory;
    }
    /**
     * On failure the earlier downloadConfig stays active and only the error code is stored, so an
     * earlier good config keeps working.
     */
    public void setDownloadConfig2(DownloadConfig config) {
        VcPlayerLog.d(TAG, "call setDownloadConfig()");
        AliyunErrorCode errorCode = initDownloadDir(config);
        if (errorCode.getCode() == AliyunErrorCode.ALIVC_SUCCESS.getCode()) {
            downloadConfig = config;
        } else {
            this.errorCode = errorCode;
        }
    }
    /**
     * A null request is still reported as a prepare event when a directory is set, and the resolve
     * step then returns without a task.
     */
    public void prepareDownloadMedia2(DownloadRequest request) {
        VcPlayerLog.d(TAG, "call prepareDownloadMedia(playAuth)");
        if (TextUtils.isEmpty(saveDir)) {
            DownloadItem info = DownloadUtils.createItem(request.getVideoId());
            internalListener.onError(info, AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
            return;
        }
        initEventParam();
        EventReporter.reportPrepare(eventParam);
        resolvePlayAuthSource(request);
    }
    private void resolvePlayAuthSource(DownloadRequest request) {
        if (request == null) {
            return;
        }
        DownloadTaskBase task = DownloadTaskBase.create(context, request);
        startSourceLoad(request.getVideoId(), task);
    }
    public void prepareDownloadMediaByVid(VidSource source) {
        VcPlayerLog.d(TAG, "call prepareDownloadMedia(vidSource)");
        if (TextUtils.isEmpty(saveDir)) {
            DownloadItem info = DownloadUtils.createItem(source.getVid());
            internalListener.onError(
                    info,
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context),
                    ""
            );
            return;
        }
        initEventParam();
        EventReporter.reportPrepare(eventParam);
        resolveVidSource(source);
    }
    private void resolveVidSource(VidSource source) {
        if (source == null) {
            return;
        }
        DownloadTaskBase task = DownloadTaskBase.create(context, source);
        startSourceLoad(source.getVid(), task);
    }
    public static void disableLog() {
        Downloader.disableLog();
        VcPlayerLog.disableLog();
    }
    private void resolveVidStsSource(VidStsSource source) {
        if (source == null) {
            return;
        }
        DownloadTaskBase task = DownloadTaskBase.create(context, source);
        startSourceLoad(source.getVid(), task);
    }
    /**
     * Collects distinct quality values as map keys, so qualities HD, HD, SD yield two entries in
     * HashMap order. Nothing is reported before the first prepare call creates eventParam.
     */
    void reportDownloadList(List<DownloadItem> infos) {
        if (eventParam != null) {
            Map<String, Integer> quualityMap = new HashMap<String, Integer>();
            for (DownloadItem info : infos) {
                quualityMap.put(info.getQuality(), 1);
            }
            Set<String> keys = quualityMap.keySet();
            List<String> vids = new ArrayList<String>();
            for (String vid : keys) {
                vids.add(vid);
            }
            EventReporter.reportDownloadList(vids, eventParam);
        }
    }
    public void prepareDownloadMediaBySts(VidStsSource source) {
        VcPlayerLog.d(TAG, "call prepareDownloadMedia(vidSts)");
        if (TextUtils.isEmpty(saveDir)) {
            DownloadItem info = DownloadUtils.createItem(source.getVid());
            internalListener.onError(
                    info,
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context),
                    ""
            );
            return;
        }
        initEventParam();
        EventReporter.reportPrepare(eventParam);
        resolveVidStsSource(source);
    }
    /**
     * 添加下载资源。
     *
     * @param info 需要下载的资源
     */
    public void addDownloadMedia(DownloadItem info) {
        BaseDownloadTask runningTask = findTask(info);
        if (runningTask != null) {
            VcPlayerLog.d(TAG, "has add info .. " + info.getVid());
            if (internalListener != null) {
                internalListener.onError(
                        info,
                        AliyunErrorCode.ALIVC_ERR_DOWNLOAD_ALREADY_ADDED.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DOWNLOAD_ALREADY_ADDED.getDescription(context),
                        ""
                );
            }
            return;
        }
        BaseDownloadTask task = BaseDownloadTask.createTask(info, context);
        task.setDownloadListener(internalListener);
        tasks.add(task);
    }
    /**
     * Each item goes through stopDownloadMedia2, so every matching task for each item is stopped.
     */
    public void stopDownloadMedias(List<DownloadItem> infos) {
        for (DownloadItem item : infos) {
            stopDownloadMedia2(item);
        }
    }
    /**
     * The id is passed to PrepareItemsCallback along with this manager, so the prepare result can
     * be handled for that video.
     */
    private void startSourceLoad(String p, DownloadTaskBase task) {
        // The listener is set before start() is called, so it is already in place for any callback
        // that start() triggers.
        task.setListener(new PrepareItemsCallback(this, p));
        task.start();
    }
}
