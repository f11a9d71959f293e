/*
 * Takes the play-auth reply for one video id and configures the player shared with
 * VideoListFragment. It builds a DownloadRequest from the id, the auth and "SD" quality and hands
 * it to the player. A first-frame listener is then registered that sets the last-play length,
 * enables orientation tracking and logs an analytics event.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.landemex.android.Utils.Utility.VideoPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.NumberUtils;

import app.player.DownloadRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VideoAuthObserver implements Observer<VideoAuthBean> {
    final VideoListFragment owner;
    final String videoId;

    VideoAuthObserver(VideoListFragment videoFragment,String vID){
        owner = videoFragment;
        videoId = vID;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(VideoAuthBean videoAuthInfo) {
        // A null auth changes nothing, so the player keeps its previous auth info and listener.
        // onError is empty, so failed requests also leave the player untouched.
        if (videoAuthInfo.getPlayAuth()!=null) {
            DownloadRequest.DownloadRequestBuilder builder = new DownloadRequest.DownloadRequestBuilder();
            builder.setVideoId(videoId);
            builder.setPlayAuth(videoAuthInfo.getPlayAuth());
            builder.setQuality("SD");
            owner.player.setAuthInfo(builder.build());
            // An unparseable duration becomes -1. For example, "120" gives 120 and "abc" gives -1,
            // and the value is both passed as a number and formatted for display.
            int timeLength = NumberUtils.parseInt(videoAuthInfo.getVideoViewDuration(), -1);
            // Length, orientation tracking and analytics start only once the first frame starts, not when
            // auth arrives.
            owner.player.setOnFirstFrameStartListener(() -> {
                owner.player.setLastPlayInfo(timeLength, NumberUtils.formatDuration(timeLength));
                VideoPlayerManager.getInstance().enableOrientation();
                // The title is logged only when the player has media info; otherwise no event is
                // sent.
                if (owner.player.getMediaInfo()!=null)
                    MobclickAgent.onEvent(owner.getContext(),"video",owner.player.getMediaInfo().getTitle());
            });

        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
