/*
 * Starts a standard-definition download of a video once the server returns a play auth for it. The
 * play auth and the bean's video location form a DownloadRequest. The video name and contributor
 * photo location go to FileDownloader first. VideoDownloadManager then starts the download and,
 * through its callback, opens its download dialog over the adapter's context.
 */
package app.home.adapter;

import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadManager;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.landemex.android.Utils.Layout.LoadingDialog;

import app.net.download.FileDownloader;
import app.player.DownloadRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Fetches a play auth before a download. The loading dialog is shown on subscription and dismissed
 * when the download reports it has started, when the reply carries no play auth, or on error.
 */
class VideoAuthObserver implements Observer<VideoAuthBean> {
    final VideoListAdapter videoAdapter;
    final LoadingDialog loadingDialog;
    final SearchVideoNewBean.DataBean videoBean;

    VideoAuthObserver(VideoListAdapter videoAdapter, LoadingDialog loadingDialog, SearchVideoNewBean.DataBean videoBean) {
        this.videoAdapter = videoAdapter;
        this.loadingDialog = loadingDialog;
        this.videoBean = videoBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loadingDialog.show();
    }

    @Override
    public void onNext(VideoAuthBean bean) {
        // A reply without a play auth ends the flow with the dialog dismissed and no download or
        // message.
        if (bean.getPlayAuth() != null) {
            // 这里才开始真正的下载
            DownloadRequest.DownloadRequestBuilder builder = new DownloadRequest.DownloadRequestBuilder();
            // The bean's video location serves as the video id of the download request.
            builder.setVideoId(videoBean.getVideoLocation());
            builder.setPlayAuth(bean.getPlayAuth());
            builder.setQuality("SD"); // 质量
            FileDownloader.putPreference(videoBean.getVideoName(), videoBean.getContributor().getPhotoLocation());
            // The loading dialog is dismissed before the download dialog opens, so the two are
            // never shown together.
            VideoDownloadManager.getInstance().startDownload(builder.build(), () -> {
                loadingDialog.dismiss();
                VideoDownloadManager.getInstance().showDownloadDialog(videoAdapter.context);
            });
        } else {
            loadingDialog.dismiss();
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
