package app.expert.ui;

import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.landemex.android.Utils.Utility.VideoPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.NumberUtils;

import app.player.g_2;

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
        // With no play auth the player is left untouched. Errors are ignored too.
        if (videoAuthInfo.getPlayAuth()!=null) {
            g_2.a_2 builder = new g_2.a_2();
            builder.e(videoId);
            builder.b(videoAuthInfo.getPlayAuth());
            builder.c("SD");
            owner.player.setAuthInfo(builder.a());
            // A missing or unparsable duration becomes -1.
            int timeLength = NumberUtils.parseInt(videoAuthInfo.getVideoViewDuration(), -1);
            // Length, orientation tracking and analytics start only once the first frame starts, not when
            // auth arrives.
            owner.player.setOnFirstFrameStartListener(() -> {
                owner.player.a(timeLength, NumberUtils.formatDuration(timeLength));
                VideoPlayerManager.getInstance().enableOrientation();
                if (owner.player.getMediaInfo()!=null)
                    MobclickAgent.onEvent(owner.getContext(),"video",owner.player.getMediaInfo().e());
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
