package com.landemex.android.VideoPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.VideoDb;

/** Area B jobs on the video page: collect, unlock with coins, follow the author, delete my video, watch live. */
public class VideoPageJobsTest extends JobTestBase {

    static VideoPageActivity open(String vid) {
        Intent intent = new Intent().putExtra("vid", vid).putExtra("cid", "0");
        VideoPageActivity activity = Robolectric.buildActivity(VideoPageActivity.class, intent).setup().get();
        await(() -> activity.videoDetail != null && activity.pagerAdapter != null);
        return activity;
    }

    /** The intro tab's view once its own detail request has been bound. */
    static View intro(VideoPageActivity activity) {
        await(() -> {
            android.support.v4.app.Fragment f = activity.pagerAdapter.getCachedFragment(0);
            return f != null && f.getView() != null && ((TextView) f.getView().findViewById(R.id.video_intro_title)).length() > 0;
        });
        return activity.pagerAdapter.getCachedFragment(0).getView();
    }

    static ArrayList<View> inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return found;
    }

    static boolean hasText(String text) {
        return !inDialog(text).isEmpty();
    }

    /** Taps the button with this text in the latest dialog. */
    static void tap(String text) {
        assertTrue("no " + text, hasText(text));
        inDialog(text).get(0).performClick();
    }

    @Test
    public void collectIntoFolderThenUncollect() {
        logIn("13800000001", "123456");
        View intro = intro(open("103"));
        intro.findViewById(R.id.video_intro_bookmark_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap("确定");
        await(() -> VideoDb.collected(server, "1", "103"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        intro.findViewById(R.id.video_intro_bookmark_button).performClick();
        await(() -> !VideoDb.collected(server, "1", "103"));
    }

    @Test
    public void unlockPaidVideoWithCoins() {
        logIn("13800000001", "123456");
        VideoPageActivity activity = open("102");
        assertEquals(View.VISIBLE, activity.lockLayout.getVisibility());
        activity.lockLayout.performClick();
        tap("支付");
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(80, VideoDb.balance(server, "1"));
        assertEquals(View.GONE, activity.lockLayout.getVisibility());
        await(() -> activity.getAuthInfo() != null);
    }

    @Test
    public void tooFewCoinsLeadsToTheWallet() {
        logIn("13800000002", "abc123");
        VideoPageActivity activity = open("102");
        activity.lockLayout.performClick();
        tap("支付");
        await(() -> ShadowDialog.getLatestDialog().isShowing() && hasText("去赚酷币"));
        tap("去赚酷币");
        assertEquals(UserAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, VideoDb.balance(server, "2"));
    }
}
