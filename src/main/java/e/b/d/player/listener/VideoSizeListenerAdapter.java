/*
 * Passes native video size changes, width then height, to the controller's videoSizeListener when
 * one is set at callback time.
 */
package e.b.d.player.listener;

import com.alivc.player.MediaPlayer;

class VideoSizeListenerAdapter implements MediaPlayer.MediaPlayerVideoSizeChangeListener {
    final AliPlayerController player;
    VideoSizeListenerAdapter(AliPlayerController player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChange(int w, int h) {
        if (player.videoSizeListener != null) {
            player.videoSizeListener.onVideoSizeChanged(w, h);
        }
    }
}
