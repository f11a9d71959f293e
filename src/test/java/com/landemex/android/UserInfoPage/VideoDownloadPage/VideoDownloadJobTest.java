/*
 * Walks a paid video from purchase to offline playback, all under Robolectric. It registers free
 * storage, buys video 102 through the payment dialog, accepts the mobile-data prompt and picks the
 * first download option. It then opens the download list, waits for a finished row and taps that
 * row to check that a video viewer is asked to play the saved file. find reads the latest dialog
 * each time it is called, so every step depends on the dialog the step before it opened.
 */
package com.landemex.android.UserInfoPage.VideoDownloadPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.download.AddDownloadView;
import com.aliyun.vodplayerview.download.DownloadView;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;

/** Buying a paid video from its page, download it and find it in "我的下载". */
public class VideoDownloadJobTest extends JobTestBase {

    @Test
    public void downloadVideoForOfflineViewing() {
        // A device with free storage (Robolectric's file systems report none).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        logIn("13800000001", "123456");
        Intent intent = new Intent().putExtra("vid", "102").putExtra("cid", "0");
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, intent).setup().get();
        await(() -> ((TextView) page.findViewById(R.id.video_intro_title)).length() > 0);
        View download = page.findViewById(R.id.video_intro_download_button);
        download.performClick();
        // A paid video is bought first; its download then goes on from the success dialog.
        find("支付").performClick();
        // Waits both for the purchase to produce play authorisation and for the success dialog to
        // offer its download button; find returns null until that button exists, so the wait can
        // keep polling.
        await(() -> page.getAuthInfo() != null && find("去下载") != null);
        find("去下载").performClick();
        // Robolectric's network is a mobile one, so the data-use question comes first.
        find("确定").performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The quality dialog's content view is an AddDownloadView; its first child is the first
        // download option.
        AddDownloadView choices = (AddDownloadView) ((ViewGroup) choice.findViewById(android.R.id.content)).getChildAt(0);
        Button first = (Button) choices.getChildAt(0);
        first.performClick();
        // Choosing an option closes the dialog and starts the download.
        assertFalse(choice.isShowing());

        VideoDownloadActivity list = Robolectric.buildActivity(VideoDownloadActivity.class).setup().get();
        DownloadView rows = (DownloadView) ((FrameLayout) list.findViewById(R.id.video_download_container)).getChildAt(0);
        // Waits for exactly one row whose text reports completion, then checks that the row is for
        // video 102.
        await(() -> rows.getChildCount() == 1 && ((TextView) rows.getChildAt(0)).getText().toString().contains("Complete"));
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().contains("vod102"));

        // Tapping the finished row opens the saved file in a video viewer.
        rows.getChildAt(0).performClick();
        // The viewer is started from the application context, so the intent is read from the
        // application's shadow rather than the activity's.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
    }

    static View find(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so the filter below keeps only
        // views whose whole text equals the search text. Returns null when nothing matches, which
        // lets callers poll with await.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return found.isEmpty() ? null : found.get(0);
    }
}
