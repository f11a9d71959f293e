/*
 * When a RecyclerView row leaves the window, the listener checks whether it is the row selected in
 * VideoListFragment. If it is and that row's player is playing outside full-screen mode, the
 * listener resets the player, so a scrolled-away video stops. A selectedPosition of -1 means no
 * row is selected, and full-screen playback is left running.
 */
package app.expert.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

class VideoAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final VideoListFragment videoFragment;

    VideoAttachListener(VideoListFragment videoFragment){
        this.videoFragment = videoFragment;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int currentPosition = videoFragment.recyclerView.getChildAdapterPosition(view);
        if (videoFragment.selectedPosition != -1 && currentPosition == videoFragment.selectedPosition) {
            if (videoFragment.player != null && videoFragment.player.isPlaying()) {
                if (videoFragment.player.getScreenMode() != AliyunScreenMode.Full) {
                    videoFragment.resetPlayer();
                }
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }
}
