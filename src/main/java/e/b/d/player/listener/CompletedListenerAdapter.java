/*
 * Relays the native player's completion event to the controller's completedListener field,
 * checking it for null on each callback.
 */
package e.b.d.player.listener;

import com.alivc.player.MediaPlayer;

class CompletedListenerAdapter implements MediaPlayer.MediaPlayerCompletedListener {
    final AliPlayerController player;
    CompletedListenerAdapter(AliPlayerController player) {
        this.player = player;
    }

    @Override
    public void onCompleted() {
        if (player.completedListener != null) {
            player.completedListener.onSeekStart();
        }
    }
}
