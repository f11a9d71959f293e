package app.video.adapter;

import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadManager;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.landemex.android.Utils.Layout.LoadingDialog;

import app.net.download.FileDownloader;

import app.player.g_2;

import io.reactivex.disposables.Disposable;

/**
 * Starts a video download once a play auth arrives. The loading dialog is shown when the request
 * is subscribed.
 */
class PlayAuthObserver implements io.reactivex.Observer<VideoAuthBean> {
    /**
     * Owner
     */
    final VideoListAdapter owner;
    final LoadingDialog loadingDialog;
    final RecVideoBean.DataBean videoBean;

    PlayAuthObserver(
      VideoListAdapter owner,
      LoadingDialog loadingDialog,
      RecVideoBean.DataBean dataBean
    ) {
        this.owner = owner;
        this.loadingDialog = loadingDialog;
        this.videoBean = dataBean;
    }

    @Override
    public void onSubscribe(Disposable c) {
        loadingDialog.show();
    }

    @Override
    public void onNext(VideoAuthBean videoAuthBean) {
        // Without a play auth no download starts. The dialog is then closed only by onError.
        if (videoAuthBean.getPlayAuth() != null) {
            g_2.a_2 builder = new g_2.a_2();
            builder.e(videoBean.getVideoLocation());
            builder.b(videoAuthBean.getPlayAuth());
            builder.c("SD");
            VideoDownloadManager manager = VideoDownloadManager.getInstance();
            g_2 downloadRequest = builder.a();
            /* 设置下载回调接口 */
            manager.startDownload(downloadRequest, () -> {
                // Stores the contributor's photo location under the video name.
                FileDownloader.putPreference(videoBean.getVideoName(), videoBean.getContributor().getPhotoLocation());
                loadingDialog.dismiss();
                VideoDownloadManager.getInstance().showDownloadDialog(owner.context);
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {

    }
}
