/*
 * Robolectric tests that drive VideoPageActivity through its own views against the test server
 * inherited from JobTestBase, then check both what the screen shows and what the server recorded
 * through VideosRecords. Each test logs in where it needs a user, opens the page with open(), and
 * awaits asynchronous results rather than asserting at once. The tests cover playback with the
 * intro and related list, the back key, an ended episode giving way to the next, switching
 * episodes with liking and collecting, and comments. The static helpers find views by type, by
 * exact text or by comment text, and lay out lists so their rows exist.
 */
package com.landemex.android.VideoPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.view.tipsview.NextView;
import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.VideoDb;
import backend.VideosRecords;

/** The video page: intro and related videos, series, comments. */
public class VideosPageTest extends JobTestBase {

    /** As the feed's row opens it (VideoListAdapter.openVideoPage). */
    static ActivityController<VideoPageActivity> open(String vid, String cid, int pageId) {
        // The page reads its video, course and starting pager page from these three extras;
        // setup() runs create, start and resume, so the views exist when this returns.
        Intent intent = new Intent().putExtra("vid", vid).putExtra("cid", cid).putExtra("pageId", pageId);
        return Robolectric.buildActivity(VideoPageActivity.class, intent).setup();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Forces a measure and layout at a fixed 1080x1920 so the list binds its visible rows
        // before getChildCount or getChildAt are read; callers run it inside await so that each
        // poll also lays out rows that arrived since the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void watchWithIntroAndRelated() {
        logIn("13800000001", "123456");
        ActivityController<VideoPageActivity> controller = open("101", "301", 0);
        VideoPageActivity page = controller.get();
        TextView title = shown(page, R.id.video_intro_title);
        // Waits for the loaded title and for playback together, so the later steps start on a page
        // that is already playing.
        await(() -> "城市规划入门".equals(title.getText().toString()) && page.playerView.isPlaying());
        RecyclerView related = shown(page, R.id.video_intro_ad);
        await(() -> related.getChildCount() > 0);
        Finger.tap(R.id.video_relative_layout, related.getChildAt(0).findViewById(R.id.video_relative_title));
        // Tapping the first related row starts a new VideoPageActivity for video 102 instead of
        // reloading this page.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("vid"));
        // The watched record is only checked after pause and stop, and it is awaited because it
        // reaches the server later.
        controller.pause().stop();
        await(() -> VideosRecords.watched(server, "1").contains("101"));
    }

    @Test
    public void backClosesThePage() {
        VideoPageActivity page = open("103", "0", 0).get();
        shown(page, R.id.video_intro_title);
        // Both halves are sent because Activity treats back as pressed only on the up event that
        // follows a tracked down.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void endedVideoShowsTheNextCoverAndPlaysIt() {
        logIn("13900000011", "review1"); // the series' author, whose upload is filed as its next episode
        VideoDb.intoCourse(server, VideoPageJobsTest.upload("规划案例", "0"), "301", 1);
        // The device's decoder reads the first episode as one second long.
        ShadowMediaMetadataRetriever.addMetadata(server.baseUrl() + "/media/vod101", MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ActivityController<VideoPageActivity> controller = open("101", "301", 0);
        VideoPageActivity page = controller.get();
        RecyclerView series = shown(page, R.id.recycler_linear);
        await(() -> laidOut(series).getChildCount() > 2 && page.playerView.isPlaying());
        // Advancing the main looper by one second takes playback past the 1000 ms duration set
        // above, so the episode ends and the next-episode view appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NextView next = find(page.playerView, NextView.class);
        ImageView cover = next.findViewById(R.id.post_image);
        await(() -> { // while the countdown runs (Picasso hands loaded pictures on in timed batches)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return cover.getDrawable() instanceof BitmapDrawable;
        });
        // Five more seconds of main-looper time, after which the test expects the next episode,
        // vod-规划案例, to be playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> page.playerView.isPlaying() && "vod-规划案例".equals(page.playerView.getMediaInfo().getVideoId()));
        VideoPageJobsTest.settle(); // the next episode's own answers reach this page, not the next test
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search that checks the root itself first and returns the first match in child
     * order; the loop condition skips non-group views, and null comes back when nothing matches.
     */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the shown view whose text is the given one (a dialog's button, a folder). */
    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT also matches views whose text only contains the given text,
        // ignoring case, so the filter keeps exact matches; get() throws when none is left, and
        // each match must be a TextView for the cast.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(v -> ((TextView) v).getText().toString().equals(text)).findFirst().get().performClick();
    }

    @Test
    public void switchEpisodeAndCollectCourse() {
        logIn("13800000001", "123456");
        // pageId 2 opens the pager on a later page; setCurrentItem(0) below goes back to the
        // intro.
        VideoPageActivity page = open("102", "301", 2).get();
        RecyclerView series = shown(page, R.id.recycler_linear);
        await(() -> series.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, page.lockLayout.getVisibility());
        TextView likeText = page.findViewById(R.id.video_intro_like_text);
        // The colour before liking is the baseline, used to prove that the like changed it and
        // that switching to 101 restores it.
        int unliked = likeText.getCurrentTextColor();
        page.findViewById(R.id.video_intro_like_button).performClick();
        await(() -> VideosRecords.liked(server, "1", "4", "102") && likeText.getCurrentTextColor() != unliked);
        // Tapping the row at adapter position 2 switches playback to vod101, and the lock layout
        // shown for 102 then disappears.
        Finger.tap(R.id.bg, series.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_course_name));
        await(() -> page.playerView.isPlaying());
        assertEquals("vod101", page.playerView.getMediaInfo().getVideoId());
        assertEquals(View.GONE, page.lockLayout.getVisibility());
        page.viewPager.setCurrentItem(0); // the intro of 101, which this user has not liked
        await(() -> "城市规划入门".equals(((TextView) page.findViewById(R.id.video_intro_title)).getText().toString()));
        assertEquals(unliked, likeText.getCurrentTextColor());

        series.scrollToPosition(0);
        await(() -> series.findViewHolderForAdapterPosition(0) != null);
        series.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_course_collect).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View folders = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picks the first folder in the dialog's list; the clicked view may be null because only
        // the position is used.
        find(folders, ListView.class).performItemClick(null, 0, 0);
        click(folders, "确定");
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // User 1's collected courses must be exactly course 301, no more.
        assertEquals(Arrays.asList("301"), VideosRecords.collected(server, "1"));
    }

    /** The comment row showing the text. */
    static View row(RecyclerView list, String text) {
        // Returns the first row whose comment text equals the given text exactly, or null; every
        // row must contain video_comment_detail, since a missing one would throw.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView detail = list.getChildAt(i).findViewById(R.id.video_comment_detail);
            if (detail.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void commentReplyLikeAndDelete() {
        logIn("13800000001", "123456");
        VideoPageActivity page = open("103", "0", 1).get();
        EditText input = shown(page, R.id.sent_comment_text);
        View send = shown(page, R.id.sent_comment_button);
        RecyclerView list = shown(page, R.id.video_comment_recycler);
        await(() -> list.getAdapter() != null);
        input.setText("  ");
        // A whitespace-only comment is refused at once with a toast, so this check runs without
        // await.
        send.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("讲得清楚");
        send.performClick();
        await(() -> row(list, "讲得清楚") != null);

        // Clicking the row first makes the next sent text a reply to 讲得清楚.
        row(list, "讲得清楚").performClick();
        input.setText("补充一点");
        send.performClick();
        await(() -> row(list, "补充一点") != null);
        List<String> stored = VideosRecords.comments(server, "103");
        // A reply is stored as its text, then '>', then the id of the comment it answers, e.g.
        // "补充一点>" + id; liking 讲得清楚 below records that same id.
        String id = stored.get(1).substring(stored.get(1).indexOf('>') + 1);
        assertEquals(Arrays.asList("讲得清楚", "补充一点>" + id), stored);

        row(list, "讲得清楚").findViewById(R.id.video_comment_like_button).performClick();
        await(() -> VideosRecords.liked(server, "1", "3", id));

        row(list, "补充一点").findViewById(R.id.video_comment_delete).performClick();
        // Deleting asks for confirmation first, after which only the first comment is left on the
        // server and on screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> VideosRecords.comments(server, "103").size() == 1 && row(list, "补充一点") == null);
    }
}
