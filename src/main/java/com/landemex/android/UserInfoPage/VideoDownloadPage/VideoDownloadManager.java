/*
 * Wraps a third-party video download engine in one lazily created instance that owns the download
 * list, the download views and the choice dialog. The caller hands a request and a change listener
 * to startDownload. The engine gets a play credential through fetchPlayAuth and reports the
 * available items to onPrepared, which stores them in downloadList and notifies the listener.
 * showDownloadDialog then offers those items. Later stop, progress, error and completion events
 * refresh the main view and, while the dialog is open, the dialog's view.
 */
package com.landemex.android.UserInfoPage.VideoDownloadPage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.vod.download.DownloadConfig;
import app.vod.download.DownloadItem;
import app.vod.download.DownloadListener;
import app.vod.download.DownloadManager;
import app.vod.download.PlayAuthSourceFactory;
import app.player.DownloadRequest;

import com.aliyun.vodplayerview.download.AddDownloadView;
import com.aliyun.vodplayerview.download.DownloadView;
import com.aliyun.vodplayerview.utils.AssetCopier;
import com.landemex.android.R;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDownloadManager {
    /**
     * Non-null only between showDownloadDialog and the dialog's dismissal, when the dismiss
     * listener resets it.
     */
    Dialog downloadDialog = null;
    /**
     * Taken from the layout inflated in showDownloadDialog and cleared on dismiss; the event
     * callbacks check it for null before updating it.
     */
    DownloadView dialogDownloadView;
    private DownloadView mainDownloadView;
    com.aliyun.vodplayerview.download.DownloadDataProvider aliyunDownloadManager;
    private AssetCopier cache;
    DownloadManager downloader;
    private DownloadConfig downloadConfig;
    /**
     * Null until the first onPrepared callback replaces it with a fresh copy; clearList empties it
     * in place, and clearDownloadList also sets it back to null.
     */
    private List<DownloadItem> downloadList;
    private OnDownloadListChangedListener downloadListChangedListener;
    /**
     * Built during field initialization with this passed in, so it exists before the constructor
     * body calls init.
     */
    private AddDownloadView.OnViewClickListener onViewClickListener = new DownloadAddListener(this);
    private static VideoDownloadManager instance;

    /**
     * Receives the engine's callbacks. view is the main view given in initDownloader, while the
     * dialog view is read from the outer field at each event, so a dialog opened later also gets
     * updates.
     */
    private class DownloadEventListener implements DownloadListener {

        private DownloadView view;

        public DownloadEventListener(DownloadView view) {
            this.view = view;
        }

        @Override
        public void onPrepared(List<DownloadItem> list) {
            // The items are stored before notifying, so the listener and showDownloadDialog see
            // the new list.
            setDownloadList(list);
            if(downloadListChangedListener != null) {
                downloadListChangedListener.onListChanged();
            }
        }

        @Override
        public void onStart(DownloadItem downloadItem) {
            // Records the item with the data provider only once, so starting the same item again
            // adds no duplicate.
            if (!aliyunDownloadManager.contains(downloadItem)) {
                aliyunDownloadManager.add(downloadItem);
            }
        }


        @Override
        public void onStop(DownloadItem downloadItem) {
            view.updateItem(downloadItem);
            if(dialogDownloadView != null) dialogDownloadView.updateItem(downloadItem);
        }

        @Override
        public void onProgress(DownloadItem downloadItem, int i) {
            view.updateItem(downloadItem);
            if(dialogDownloadView != null) dialogDownloadView.updateItem(downloadItem);
        }

        @Override
        public void onError(DownloadItem downloadItem, int i, String s, String s1) {
            view.updateItem(downloadItem);
            if(dialogDownloadView != null) dialogDownloadView.updateItem(downloadItem);
        }

        @Override
        public void onWait(DownloadItem downloadItem) {

        }

        @Override
        public void onCompletion(DownloadItem downloadItem) {
            view.updateItem(downloadItem);
            if(dialogDownloadView != null) dialogDownloadView.updateItem(downloadItem);
            // The finished item goes to the data provider, which bindDownloadView reads through
            // getAll to fill a view.
            aliyunDownloadManager.add(downloadItem);
        }

        @Override
        public void onIndexUpdate(DownloadItem downloadItem, int i) {

        }
    }


    private VideoDownloadManager() {
        init();
    }

    /**
     * Must run after mainDownloadView is set, since the event listener and bindDownloadView both
     * use it; init keeps that order.
     */
    final void initDownloader() {
        downloader = DownloadManager.getInstance(LandemexApplication.getAppContext());

        //设置下载时的相关配置
        downloadConfig = new DownloadConfig();

        /**设置下载的缓存文件夹*/
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.landemex.android/video");
        // mkdir makes only the last path segment, so the video folder is created only if its
        // parent directory already exists.
        if (!file.exists()){
            file.mkdir();
        }
        downloadConfig.setCacheKey(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.landemex.android/encryptedApp.dat");

        downloadConfig.setStoragePath(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.landemex.android/video");


        //设置同时下载个数
        downloadConfig.setMaxConcurrent(3);
        downloader.setDownloadConfig2(downloadConfig);

        aliyunDownloadManager = com.aliyun.vodplayerview.download.DownloadDataProvider.getInstance(LandemexApplication.getAppContext());

        // The engine calls this factory when it needs a credential for a video; the work goes to
        // fetchPlayAuth, so a null return there reaches the engine unchanged.
        downloader.setPlayAuthFactory(new PlayAuthSourceFactory() {
            @Override
            public DownloadRequest createPlayAuthSource(String vid, String quality, String format, String title, boolean encrypted) {
                return fetchPlayAuth( vid, quality, format, title, encrypted);
            }
        });

        /**设置下载事件监听器*/
        downloader.setDownloadInfoListener2(new DownloadEventListener(mainDownloadView));
        bindDownloadView(mainDownloadView);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {
                    instance = new VideoDownloadManager();
                }
            }
        }
        return instance;
    }

    private void initCache() {
        cache = AssetCopier.get(LandemexApplication.getAppContext())
                .copy("encrypt",
                        "Android/data/com.landemex.android");
        cache.setCallback(new DownloadSuccessListener(this));
    }

    public DownloadView getDownloadView() {
        return mainDownloadView;
    }

    /**
     * The view is created first because initDownloader hands it to the event listener and binds
     * it.
     */
    public void init() {
        mainDownloadView = new DownloadView(LandemexApplication.getAppContext().getApplicationContext());
        initCache();
        initDownloader();
    }

    /**
     * Empties the current list object in place and keeps the reference; does nothing while the
     * list is still null.
     */
    public void clearList() {
        if (downloadList != null) {
            downloadList.clear();
        }
    }

    private void releaseResources() {

    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Returns 0 when no
     * navigation bar is found or getIdentifier finds no navigation_bar_height dimension (it
     * returns 0 then); otherwise returns that dimension in pixels.
     */
    final int getNavigationBarHeight(Context context) {//get navigation bar height
        if (!hasNavigationBar((Activity) context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Scans the direct children of the window's decor view for one whose resource entry name is
     * navigationBarBackground, and returns false if none matches.
     */
    private boolean hasNavigationBar(Activity baseActivity) {//has navigation bar
        ViewGroup decorView = (ViewGroup) baseActivity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                String packageName = decorView.getChildAt(i).getContext().getPackageName();
                int id = decorView.getChildAt(i).getId();
                // -1 is View.NO_ID; getResourceEntryName would throw for a view without an id, so
                // such children are skipped.
                if (id != -1) {
                    String resourceEntryName = baseActivity.getResources().getResourceEntryName(id);
                    if ("navigationBarBackground".equals(resourceEntryName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void setDownloadList(List<DownloadItem> list) {
        // A new ArrayList keeps later clear calls from altering the list the engine passed in.
        downloadList = new ArrayList<>();
        downloadList.addAll(list);
    }

    /** 下载列表改变监听器*/
    public interface OnDownloadListChangedListener {
        void onListChanged();
    }


    /**
     * Queues the item with the engine, starts it and adds it to the main view; each step is
     * skipped when its target is null.
     */
    void deleteVideo(DownloadItem downloadItem) {
        if(downloader != null) {
            downloader.addDownloadMedia(downloadItem);
            downloader.startDownloadMedia(downloadItem);
        }

        if(mainDownloadView != null) {
            mainDownloadView.addItem(downloadItem);
        }
    }

    /**
     * Fills the view with every item the data provider holds and attaches list and item-click
     * listeners that keep a reference to this manager.
     */
    private void bindDownloadView(DownloadView downloadView) {
        downloadView.addItems(aliyunDownloadManager.getAll());

        downloadView.setOnDownloadViewListener(new DownloadListListener(this, downloadView));

        downloadView.setOnDownloadedItemClickListener(new DownloadItemListener(this));
    }

    /**
     * 显示下载选择对话框
     */
    public void showDownloadDialog(Context context) {
        // An empty or missing list is the state between startDownload and the onPrepared callback.
        if (downloadList == null || downloadList.isEmpty()) {
            ToastUtils.show("请等待视频资源加载完成后重试");
            return;
        }
        downloadDialog = new com.aliyun.vodplayerview.download.DownloadChoiceDialog(context, com.aliyun.vodplayerview.widget.AliyunScreenMode.Small);
        AddDownloadView downloadLayout = new AddDownloadView(context);

        downloadLayout.setItems(downloadList);
        downloadLayout.setOnViewClickListener(onViewClickListener);

        LayoutInflater inflater = LayoutInflater.from(context);

        View dialogView = inflater.inflate(R.layout.alivc_dialog_download_video, null, false);
        // Stored so event callbacks can update it while the dialog exists; the dismiss listener
        // below clears it.
        dialogDownloadView = (DownloadView) dialogView.findViewById(R.id.download_view);

        downloadDialog.setContentView(downloadLayout);
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                downloadDialog = null;
                dialogDownloadView = null;
            }
        });
        // requireNonNull throws at once if the dialog has no window, instead of failing inside
        // setWindowAnimations.
        Objects.requireNonNull(downloadDialog.getWindow()).setWindowAnimations(R.style.DownloadDialogOutAndInStyle);

        // Shows the dialog only for an Activity that is not finishing; any other context leaves it
        // built but not shown.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                downloadDialog.show();
            }
        }
        downloadDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Posts videoId as a form field to /check/videos on the host from the system property
     * landemex.playAuthHost (or the default) and reads playAuth from the JSON reply. execute()
     * blocks the calling thread until the reply comes. An I/O error, a reply that is not JSON, or
     * one without playAuth returns null.
     */
    private DownloadRequest fetchPlayAuth(String videoId, String quality, String format, String title, boolean encripted) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("videoId", videoId).build();
        String host = System.getProperty("landemex.playAuthHost", "https://www.videosite.example");
        Request request = new Request.Builder().post(formBody).url(host + "/check/videos").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response execute = call.execute();
            String result = execute.body().string();
            JSONObject jsonObject = new JSONObject(result);
            String playAuth = jsonObject.getString("playAuth");
            DownloadRequest.DownloadRequestBuilder downloadRequestBuilder = new DownloadRequest.DownloadRequestBuilder();
            downloadRequestBuilder.setVideoId(videoId);
            downloadRequestBuilder.setPlayAuth(playAuth);
            downloadRequestBuilder.setQuality(quality);
            downloadRequestBuilder.setTitle(title);
            downloadRequestBuilder.setFormat(format);
            // The builder takes an int, so true maps to 1 and false to 0.
            downloadRequestBuilder.setEncrypted(encripted?1:0);
            DownloadRequest downloadRequest = downloadRequestBuilder.build();
            return downloadRequest;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clearing first makes showDownloadDialog refuse until onPrepared delivers the items for this
     * request; the new listener replaces any earlier one.
     */
    public void startDownload(DownloadRequest downloadRequest, OnDownloadListChangedListener downloadListChangedListener) {
        this.downloadListChangedListener = downloadListChangedListener;
        clearList();
        downloader.prepareDownloadMedia2(downloadRequest);
    }

    /**
     * Unlike clearList, also drops the reference, so the list stays null until the next
     * onPrepared.
     */
    public void clearDownloadList() {
        if (downloadList != null) {
            downloadList.clear();
        }
        downloadList = null;
    }
}
