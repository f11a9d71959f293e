/*
 * Starts a download of a video once its play auth has been fetched. A loading dialog opens on
 * subscribe. A reply carrying an auth becomes a DownloadRequest handed to VideoDownloadManager.
 * The dialog closes in the download callback, right away when there is no auth, or on error.
 */
package app.video.adapter;

import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadManager;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.landemex.android.Utils.Layout.LoadingDialog;

import app.net.download.FileDownloader;

import app.player.DownloadRequest;

import io.reactivex.disposables.Disposable;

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
        // Without a play auth no download starts. The dialog is then closed right away.
        if (videoAuthBean.getPlayAuth() != null) {
            DownloadRequest.DownloadRequestBuilder builder = new DownloadRequest.DownloadRequestBuilder();
            // The video's location value serves as the video id of the download, and the quality
            // is fixed to "SD".
            builder.setVideoId(videoBean.getVideoLocation());
            builder.setPlayAuth(videoAuthBean.getPlayAuth());
            builder.setQuality("SD");
            VideoDownloadManager manager = VideoDownloadManager.getInstance();
            DownloadRequest downloadRequest = builder.build();
            /* 设置下载回调接口 */
            manager.startDownload(downloadRequest, () -> {
                // The loading dialog stays up until the manager invokes this callback. The
                // callback stores the video name with the contributor's photo path through
                // FileDownloader, then opens the download dialog.
                FileDownloader.putPreference(videoBean.getVideoName(), videoBean.getContributor().getPhotoLocation());
                loadingDialog.dismiss();
                VideoDownloadManager.getInstance().showDownloadDialog(owner.context);
            });
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors only close the dialog; nothing is shown to the user.
        loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {

    }
}
