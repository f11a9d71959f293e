/*
 * Drives the floating FM player end to end. HotFragment is placed in a bare activity, and its
 * toolbar GIF starts FloatWindowService. The test then starts that service by hand, because
 * Robolectric only records the request. A create listener collects every MediaPlayer, so the test
 * can check that the first plays, pauses from the floating menu, and that skipping creates and
 * starts a second one. UserRecords then reports one play for user 1.
 */
package com.landemex.android.FloatPlayer;

import static com.landemex.android.UserInfoPage.UserInfoJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;

import com.landemex.android.JobTestBase;
import com.landemex.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.expert.ui.HotFragment;
import backend.UserRecords;

/** The "IC电台" floating player: started from the toolbar GIF, it plays the FM programme and skips to the next. */
public class FloatPlayerJobsTest extends JobTestBase {

    @Test
    public void fmPlaysInTheFloatingPlayer() {
        logIn("13800000001", "123456");
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer made from here on is collected, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (String id : new String[]{"601", "602"}) {
            // Each programme URL gets a 60000 ms media info, so the shadow player can prepare and
            // play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/fm/" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The floating window needs overlay permission.
        ShadowSettings.setCanDrawOverlays(true);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HotFragment()).commitNow();
        host.findViewById(R.id.tool_bar_gif).performClick();
        Intent start = shadowOf(host).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), start.getComponent().getClassName());
        // The recorded service intent is used to create and start the service.
        Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1);
        await(() -> !players.isEmpty() && players.get(0).isPlaying());

        FloatWindowManager window = FloatWindowManager.getInstance();
        // Tapping the collapsed view opens the menu, whose entries are found by their text.
        window.collapsedView.performClick();
        withText(window.menuContainer, "暂停").performClick();
        assertFalse(players.get(0).isPlaying());
        withText(window.menuContainer, "下一首").performClick();
        // Skipping creates a second player, which must start playing.
        await(() -> players.size() == 2 && players.get(1).isPlaying());
        assertEquals(1, UserRecords.audio(server, "1"));
    }
}
