/*
 * Passes native info events, with their what and extra values unchanged, to the controller's
 * infoListener if one is set at callback time.
 */
package e.b.d.player.listener;

import com.alivc.player.MediaPlayer;

class InfoListenerAdapter implements MediaPlayer.MediaPlayerInfoListener {
    final AliPlayerController player;
    InfoListenerAdapter(AliPlayerController player) {
        this.player = player;
    }

    @Override
    public void onInfo(int what, int extra) {
        if (player.infoListener != null) {
            player.infoListener.onInfo(what, extra);
        }
    }
}
