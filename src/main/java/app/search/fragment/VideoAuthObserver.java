/*
 * Takes the play authorization returned for one video id and hands it to the player of
 * SearchVideoFragment at SD quality. Once the first frame starts, it sets the last-play duration
 * and sends a "video" analytics event with the media title. A response without play auth changes
 * nothing, and an error only prints its stack trace.
 */
package app.search.fragment;

import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.NumberUtils;

import app.player.DownloadRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VideoAuthObserver implements Observer<VideoAuthBean> {

    final SearchVideoFragment videoFragment;
    final String videoId;

    VideoAuthObserver(SearchVideoFragment fragment, String id) {
        this.videoFragment = fragment;
        this.videoId = id;
    }

    @Override
    public void onNext(VideoAuthBean bean) {
        // Without play auth, the player's source is left as it was.
        if (bean.getPlayAuth() != null) {
            DownloadRequest.DownloadRequestBuilder builder = new DownloadRequest.DownloadRequestBuilder();
            builder.setVideoId(videoId);
            builder.setPlayAuth(bean.getPlayAuth());
            builder.setQuality("SD");
            videoFragment.player.setAuthInfo(builder.build());
            // Parsed with -1 as the fallback and captured by the listener, which runs later when
            // the first frame starts.
            int duration = NumberUtils.parseInt(bean.getVideoViewDuration(), -1);
            videoFragment.player.setOnFirstFrameStartListener(() -> {
                videoFragment.player.setLastPlayInfo(duration, NumberUtils.formatDuration(duration));
                // The analytics event is sent only when media info is present, with its title as
                // the value.
                if (videoFragment.player.getMediaInfo() != null) {
                    MobclickAgent.onEvent(videoFragment.getContext(), "video", videoFragment.player.getMediaInfo().getTitle());
                }
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
