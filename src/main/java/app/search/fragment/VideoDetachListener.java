/*
 * Stops inline playback in SearchVideoFragment when the row that is playing leaves the
 * RecyclerView's window, resets the player and shows that row's cover again. Full-screen playback
 * is not stopped.
 */
package app.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

class VideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final SearchVideoFragment videoFragment;

    VideoDetachListener(SearchVideoFragment fragment) {
        this.videoFragment = fragment;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int position = videoFragment.recyclerView.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 for a view with no adapter position, so the check
        // against -1 keeps such a view from matching while nothing is playing.
        if (videoFragment.playingPosition != -1 && position == videoFragment.playingPosition) {
            if (videoFragment.player != null) {
                // A paused player or one in full screen is left as is. After a reset,
                // playingPosition is -1, so no row counts as playing.
                if (videoFragment.player.isPlaying() && videoFragment.player.getScreenMode() != AliyunScreenMode.Full) {
                    videoFragment.player.getmAliyunVodPlayer().reset();
                    videoFragment.coverLayout.setVisibility(View.VISIBLE);
                    videoFragment.playerContainer.setVisibility(View.GONE);
                    videoFragment.playingPosition = -1;
                }
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }
}
