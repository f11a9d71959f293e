/*
 * Logs each native prepared event, then notifies the controller's preparedListener if one is set.
 * The field is read on each callback, so later setPreparedListener calls take effect.
 */
package e.b.d.player.listener;

import com.alivc.player.MediaPlayer;
import com.alivc.player.VcPlayerLog;

class PreparedListenerAdapter implements MediaPlayer.MediaPlayerPreparedListener {
    final AliPlayerController player;

    PreparedListenerAdapter(AliPlayerController player) {
        this.player = player;
    }

    @Override
    public void onPrepared() {
        VcPlayerLog.e("dev0115", "AVM prepared =====");
        if (player.preparedListener != null) {
            player.preparedListener.onPrepared();
        }
    }
}
