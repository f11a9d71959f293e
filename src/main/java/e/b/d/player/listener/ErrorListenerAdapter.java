/*
 * Relays native player errors to the controller's errorListener as a status callback carrying the
 * error code and message; skipped when no listener is set.
 */
package e.b.d.player.listener;

import com.alivc.player.MediaPlayer;

class ErrorListenerAdapter implements MediaPlayer.MediaPlayerErrorListener {
    final AliPlayerController player;
    ErrorListenerAdapter(AliPlayerController player) {
        this.player = player;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (player.errorListener != null) {
            player.errorListener.onStatus(errorCode, errorCode, errorMsg);
        }
    }
}
