/*
 * Relays the native seek-completed event to the controller's seekCompleteListener, doing nothing
 * when that field is null at callback time.
 */
package e.b.d.player.listener;

import com.alivc.player.MediaPlayer;

/**
 * 辅助类
 */
class SeekCompleteListenerAdapter implements MediaPlayer.MediaPlayerSeekCompleteListener {
    final AliPlayerController player;

    SeekCompleteListenerAdapter(AliPlayerController player) {
        this.player = player;
    }

    @Override
    public void onSeekCompleted() {
        if (player.seekCompleteListener != null) {
            player.seekCompleteListener.onSeekComplete();
        }
    }
}
