/*
 * Drives the home screen under Robolectric against the test server: feed rows, the inline player,
 * the channel picker and the like button. Each test builds a MainActivity through openHome, which
 * records its controller so the @After method can pause, stop and destroy it. Tests that need the
 * start-up requests settled use openHomeAnswered, which puts RxJava IO work on one thread and
 * waits for a marker task queued behind those requests. Views are reached through the pager's
 * primary fragment, and the picker through the fragment tagged base_bottom_dialog.
 */
package app.expert.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LocalDataStore;
import com.landemex.android.Utils.Utility.VideoPlayerManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.video.adapter.VideoTabPagerAdapter;
import backend.VideosRecords;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Videos from the home feed: inline play, channels, a like seen from the feed. */
public class VideosFeedTest extends JobTestBase {

    /**
     * The controller of the home opened last; closeHome tears down only that one, so a test that
     * opens a second home closes the first itself.
     */
    ActivityController<MainActivity> controller;

    /** The home as the launcher leaves it; closed after each test, as its tab switcher is one per app. */
    MainActivity openHome() {
        // setup takes the activity through create, start and resume, so its views exist and its
        // start-up requests have gone out.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * The home once the requests it sent at its start have answered (the network here answers one
     * request at a time): a picker opened before its channels come back is not what these tests check.
     */
    MainActivity openHomeAnswered() {
        // Every IO subscription now runs on the single scheduler's one thread, in the order it was
        // scheduled.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        try {
            MainActivity home = openHome();
            AtomicBoolean answered = new AtomicBoolean();
            // The single scheduler runs tasks one after another, so this marker runs only after
            // every request queued while the home started has finished.
            Schedulers.single().scheduleDirect(() -> answered.set(true));
            await(answered::get);
            return home;
        } finally {
            // Restores the default schedulers even when the wait fails, so later tests do not
            // inherit single-thread IO.
            RxJavaPlugins.reset();
        }
    }

    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    static RecyclerView shownList(MainActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_main);
        View page = ((VideoTabPagerAdapter) pager.getAdapter()).getPrimaryFragment().getView();
        RecyclerView list = page.findViewById(R.id.rv_content);
        // The list is measured and laid out at a fixed 1080 by 1920 so it creates and binds row
        // views, which tests read by child index and adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The shown tab's page as the window lays it out. */
    static View shownPage(MainActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_main);
        return ((VideoTabPagerAdapter) pager.getAdapter()).getPrimaryFragment().getView();
    }

    /** The recommended tab: its author opens their page, its cover plays inline, no empty image under the rows. */
    @Test
    public void feedPlaysInline() {
        MainActivity home = openHome();
        // Waits until the shown page exists and its list holds at least one row before row 0 is
        // read.
        await(() -> shownPage(home) != null && ((RecyclerView) shownPage(home).findViewById(R.id.rv_content)).getChildCount() > 0);
        RecyclerView list = shownPage(home).findViewById(R.id.rv_content);
        assertFalse(shownPage(home).findViewById(R.id.video_no_follow_image).isShown());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        Finger.tap(R.id.video_contributor_layout, row.findViewById(R.id.video_contributor_name));
        // The tap on the author should start the expert page for author id 11.
        Intent author = shadowOf(home).getNextStartedActivity();
        assertEquals(ExpertPageActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("11", author.getStringExtra("pID"));
        Finger.tap(R.id.course_pic_layout, row.findViewById(R.id.course_pic));
        // The player view comes from the VideoPlayerManager singleton, so this is the same
        // instance the feed attaches to a row.
        AliyunVodPlayerView player = VideoPlayerManager.getInstance().getPlayerView();
        await(player::isPlaying);
        // Inline play means the player sits inside this row's video container.
        assertEquals(row.findViewById(R.id.adapter_super_video), player.getParent());
        assertEquals("vod101", player.getMediaInfo().getVideoId());
    }

    /** The home opened again after the first one was closed plays in a player built for it. */
    @Test
    public void reopenedHomePlaysInItsOwnPlayer() {
        MainActivity first = openHome();
        await(() -> shownPage(first) != null && ((RecyclerView) shownPage(first).findViewById(R.id.rv_content)).getChildCount() > 0);
        // Closed by hand so a fresh home can be opened; the @After then closes the second one
        // through the replaced controller.
        closeHome();
        MainActivity home = openHome();
        await(() -> shownPage(home) != null && ((RecyclerView) shownPage(home).findViewById(R.id.rv_content)).getChildCount() > 0);
        View row = ((RecyclerView) shownPage(home).findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView;
        Finger.tap(R.id.course_pic_layout, row.findViewById(R.id.course_pic));
        AliyunVodPlayerView player = VideoPlayerManager.getInstance().getPlayerView();
        await(player::isPlaying);
        assertEquals(row.findViewById(R.id.adapter_super_video), player.getParent());
        // The player must be built with the new activity as its context, not carried over from the
        // destroyed one.
        assertSame(home, player.getContext());
    }

    /**
     * Logging in after a tourist start: the home's first page goes out before the channels come back
     * (the network here answers one request at a time, and nothing until the home is up), and 推荐 lists
     * each video once.
     */
    @Test
    public void feedAfterLoginListsEachVideoOnce() {
        MainActivity tourist = openHome();
        // The tourist home is given time to bring up its six tabs, then closed before the login.
        await(() -> tabs(tourist).size() == 6);
        closeHome();
        logIn("13800000002", "abc123");
        CountDownLatch homeUp = new CountDownLatch(1);
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        try {
            // This blocking task takes the only IO thread first, so no request is answered until
            // homeUp is counted down after the home is set up.
            Schedulers.single().scheduleDirect(() -> {
                try {
                    homeUp.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
            MainActivity home = openHome();
            // Releasing the blocker lets the queued requests run in the order the home sent them.
            homeUp.countDown();
            await(() -> shownList(home).getAdapter().getItemCount() > 0);
            AtomicBoolean answered = new AtomicBoolean();
            // A marker queued behind everything else shows that the channel reply has also been
            // handled before the rows are counted.
            Schedulers.single().scheduleDirect(() -> answered.set(true));
            await(answered::get);
            // The rows are counted only after every queued request is done, so a first page loaded
            // a second time would show here as more than four rows.
            assertEquals(4, shownList(home).getAdapter().getItemCount());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    static List<String> tabs(MainActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_main);
        List<String> titles = new ArrayList<>();
        // Titles in pager order; tests compare the whole list, fixed tabs included.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    @Test
    public void removedChannelIsUploadedAndShown() {
        logIn("13800000001", "123456");
        MainActivity home = openHomeAnswered();
        await(() -> tabs(home).size() == 6);
        home.findViewById(R.id.video_cat_button).performClick();
        // The picker is a dialog fragment added by tag, so it is waited for rather than read right
        // after the click.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") != null);
        View picker = home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView();
        ViewGroup chosen = picker.findViewById(R.id.list_selected);
        // Clicking a chip in the selected list removes that channel; here the fourth of the
        // entries.
        chosen.getChildAt(3).performClick();
        picker.findViewById(R.id.dialog_cat_ok).performClick();
        // The toast marks the end of the upload; the server and the tabs are checked only after
        // it.
        await(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's stored video channels are now 2 and 3, and the tabs lose one channel,
        // leaving five.
        assertEquals(Arrays.asList("2", "3"), VideosRecords.selectedChannels(server, "1", "video"));
        assertEquals(Arrays.asList("关注", "推荐", "最新", "结构", "交通"), tabs(home));
    }

    static List<String> chips(MainActivity home, int list) {
        ViewGroup flow = home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView().findViewById(list);
        List<String> texts = new ArrayList<>();
        // Each chip's label sits in its tv_flow_view_simple_text view, so lists are compared by
        // the text a user sees.
        for (int i = 0; i < flow.getChildCount(); i++) texts.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_flow_view_simple_text)).getText().toString());
        return texts;
    }

    /** Expert channels: 取消 after a refused 确定 puts the channels back; one channel may stay beside 关注. */
    @Test
    public void expertChannelsCancelAndKeepOne() {
        logIn("13800000002", "abc123");
        MainActivity home = openHomeAnswered();
        home.findViewById(R.id.main_tab_expert).performClick();
        ViewPager pager = home.findViewById(R.id.vp_expert);
        // Four expert pages, matching the four entries the reopened picker lists below.
        await(() -> pager.getAdapter().getCount() == 4);
        home.findViewById(R.id.expert_cat_button).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") != null);
        View picker = home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView();
        ViewGroup chosen = picker.findViewById(R.id.list_selected);
        while (chosen.getChildCount() > 1) chosen.getChildAt(1).performClick();
        picker.findViewById(R.id.dialog_cat_ok).performClick();
        // Checked without a wait: the refusal toast is expected as soon as 确定 is clicked, and the
        // picker stays open for 取消.
        assertEquals("请至少保留一个频道", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.dialog_cat_cancel).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") == null);

        home.findViewById(R.id.expert_cat_button).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") != null);
        // Reopening after 取消 shows the four channels the picker had before any were removed.
        assertEquals(Arrays.asList("关注", "规划", "桥梁", "机构"), chips(home, R.id.list_selected));
        ViewGroup all = home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView().findViewById(R.id.list_all);
        // Positions are looked up by label at each click; clicking these '- ' entries in the full
        // list takes the channel out of the selection.
        all.getChildAt(chips(home, R.id.list_all).indexOf("- 机构")).performClick();
        all.getChildAt(chips(home, R.id.list_all).indexOf("- 桥梁")).performClick();
        assertEquals(Arrays.asList("关注", "规划"), chips(home, R.id.list_selected));
        // With 规划 left beside 关注, the same 确定 is accepted.
        home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView().findViewById(R.id.dialog_cat_ok).performClick();
        await(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only channel 21 is stored for the people list.
        assertEquals(Arrays.asList("21"), VideosRecords.selectedChannels(server, "2", "people"));
    }

    /** The channel cache: a logged-out start shows the saved selection, not the server's default. */
    @Test
    public void loggedOutHomeKeepsCachedChannels() {
        // A false login_status makes the home start logged out, the path that reads the cached
        // channels.
        AppPreferences.getInstance().put("login_status", false); // as logging out leaves it
        // One cached channel, 交通, which must follow the three fixed tabs instead of the server's
        // default list.
        LocalDataStore.getInstance().saveCourseItems(Arrays.asList(new SelectableItem("交通", "3", "2")));
        MainActivity home = openHome();
        await(() -> shownList(home).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("关注", "推荐", "最新", "交通"), tabs(home));
    }

    @Test
    public void likeOnVideoPageReachesFeed() {
        logIn("13800000001", "123456");
        MainActivity home = openHome();
        await(() -> shownList(home).getAdapter().getItemCount() > 0);
        shownList(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_video_more).performClick();
        // The intent started by the more button is replayed into a real VideoPageActivity, which
        // runs beside the still-open home.
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView title = shown(page, R.id.video_intro_title);
        TextView count = shown(page, R.id.video_intro_like_text);
        // The like is tapped only once the page has loaded its title.
        await(() -> title.getText().length() > 0);
        page.findViewById(R.id.video_intro_like_button).performClick();
        // Both the server record and the page's counter must change before the feed row is read.
        await(() -> VideosRecords.liked(server, "1", "4", "101") && "1".equals(count.getText().toString()));
        // The home's first row shows the new count with no reload by the test, so the like reaches
        // the feed.
        assertEquals("1", ((TextView) shownList(home).getChildAt(0).findViewById(R.id.video_like_num)).getText().toString());

        page.findViewById(R.id.video_intro_like_button).performClick();
        // A second tap takes the like back, on the server and on both screens.
        await(() -> !VideosRecords.liked(server, "1", "4", "101") && "0".equals(count.getText().toString()));
        assertEquals("0", ((TextView) shownList(home).getChildAt(0).findViewById(R.id.video_like_num)).getText().toString());
    }

    /** Cancel puts back the channels the picker opened with, fixed tabs taken off again. */
    @Test
    public void cancelKeepsChannels() {
        logIn("13800000002", "abc123");
        MainActivity home = openHomeAnswered();
        await(() -> tabs(home).size() == 6);
        home.findViewById(R.id.video_cat_button).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") != null);
        View picker = home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView();
        ((ViewGroup) picker.findViewById(R.id.list_selected)).getChildAt(3).performClick();
        picker.findViewById(R.id.dialog_cat_cancel).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") == null);
        home.findViewById(R.id.video_cat_button).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") != null);
        ViewGroup chosen = home.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView().findViewById(R.id.list_selected);
        // Six entries again, as before the removal.
        assertEquals(6, chosen.getChildCount());
    }
}
