/*
 * Relays the native stopped event to the controller's stoppedListener, doing nothing when that
 * field is null at callback time.
 */
package e.b.d.player.listener;

import com.alivc.player.MediaPlayer;

class StoppedListenerAdapter implements MediaPlayer.MediaPlayerStoppedListener {
    final AliPlayerController player;

    StoppedListenerAdapter(AliPlayerController player) {
        this.player = player;
    }

    @Override
    public void onStopped() {
        if (player.stoppedListener != null) {
            player.stoppedListener.onStopped();
        }
    }
}
