/*
 * Exercises the video page under Robolectric against a test server: collecting into a folder,
 * paying with coins or being sent to the wallet, following the author, deleting one's own upload,
 * and watching a live stream. Tests open a video with open, which waits for the activity's detail
 * and pager adapter. They reach the intro tab through intro and work the latest dialog through
 * inDialog, hasText and tap. upload and the live test call ApiClient directly, using into to catch
 * each response. They then read the server side through VideoDb to check what the screens did.
 */
package com.landemex.android.VideoPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.LivePushUrlBean;
import com.landemex.android.Utils.GsonBean.UploadVideoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.net.api.ApiClient;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import backend.VideoDb;

/** On the video page: collect, unlock with coins, follow the author, delete my video, watch live. */
public class VideoPageJobsTest extends JobTestBase {

    /**
     * Builds an Observer that keeps the last value it receives in ref, so callers can await ref
     * being non-null. A failed request throws an AssertionError.
     */
    static <T> Observer<T> into(AtomicReference<T> ref) {
        return new Observer<T>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(T t) { ref.set(t); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        };
    }

    /** A contribution of the logged-in user, sent as the upload screen sends it; returns its id. */
    static String upload(String name, String price) {
        // Sends the same fields the upload screen sends; the storage location is derived from the
        // name, so "我的投稿" is stored at "vod-我的投稿".
        Map<String, String> args = new HashMap<>();
        args.put("videoName", name);
        args.put("videoLocation", "vod-" + name);
        args.put("videoPrice", price);
        AtomicReference<UploadVideoBean> sent = new AtomicReference<>();
        ApiClient.getInstance().uploadVideo(into(sent), args);
        await(() -> sent.get() != null);
        // The id is looked up on the server by name once the response has arrived.
        return VideoDb.videoOf(server, name);
    }

    static VideoPageActivity open(String vid) {
        Intent intent = new Intent().putExtra("vid", vid).putExtra("cid", "0");
        VideoPageActivity activity = Robolectric.buildActivity(VideoPageActivity.class, intent).setup().get();
        // Both the detail and the pager adapter are filled in asynchronously, and tests read both,
        // so the wait covers both.
        await(() -> activity.videoDetail != null && activity.pagerAdapter != null);
        return activity;
    }

    /** Lets an answer the server has already given reach the main thread. */
    static void settle() {
        // A fixed 500 ms wait rather than a condition, used where the server has already changed
        // but the screen only updates when its callback runs on the main thread.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The intro tab's view once its own detail request has been bound. */
    static View intro(VideoPageActivity activity) {
        // The intro fragment may not be created or have a view yet; a non-empty title shows that
        // its own detail request has been bound.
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
        // findViewsWithText matches substrings regardless of case, so only views whose whole text
        // equals text are kept.
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return found;
    }

    static boolean hasText(String text) {
        return !inDialog(text).isEmpty();
    }

    /** Taps the button with this text in the latest dialog. */
    static void tap(String text) {
        // Fails with a message naming the missing text, rather than with an index error from
        // get(0).
        assertTrue("no " + text, hasText(text));
        inDialog(text).get(0).performClick();
    }

    @Test
    public void collectIntoFolderThenUncollect() {
        logIn("13800000001", "123456");
        View intro = intro(open("103"));
        intro.findViewById(R.id.video_intro_bookmark_button).performClick();
        // Waits for the folder-choice dialog, then confirms the default choice.
        await(() -> ShadowDialog.getLatestDialog() != null && hasText("选择收藏夹"));
        tap("确定");
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect is checked on the server for user "1" and video "103".
        assertTrue(VideoDb.collected(server, "1", "103"));

        intro.findViewById(R.id.video_intro_bookmark_button).performClick();
        // A second tap on the same button uncollects without any dialog.
        await(() -> !VideoDb.collected(server, "1", "103"));
    }

    @Test
    public void unlockPaidVideoWithCoins() {
        logIn("13800000001", "123456");
        int before = VideoDb.balance(server, "1");
        VideoPageActivity activity = open("102");
        Finger.tap(R.id.video_page_lock, activity.findViewById(R.id.video_page_pic));
        tap("支付");
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Video "102" costs 20 coins, so the balance falls by exactly 20 and the lock layer is
        // hidden.
        assertEquals(before - 20, VideoDb.balance(server, "1"));
        assertEquals(View.GONE, activity.lockLayout.getVisibility());
        await(() -> activity.getAuthInfo() != null);
    }

    @Test
    public void tooFewCoinsLeadsToTheWallet() {
        logIn("13800000002", "abc123");
        VideoPageActivity activity = open("102");
        Finger.tap(R.id.video_page_lock, activity.findViewById(R.id.video_page_pic));
        tap("支付");
        // User "2" cannot pay, so instead of a success toast a dialog offers a way to earn coins.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && hasText("去赚酷币"));
        tap("去赚酷币");
        assertEquals(UserAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The failed payment charges nothing: user "2" still has 5 coins.
        assertEquals(5, VideoDb.balance(server, "2"));
    }

    @Test
    public void followAuthorAndOpenTheirPage() {
        logIn("13800000001", "123456");
        VideoPageActivity activity = open("103");
        View intro = intro(activity);
        // The delete button stays hidden on a video the logged-in user did not upload.
        assertEquals(View.GONE, intro.findViewById(R.id.video_intro_delete).getVisibility());
        Button follow = intro.findViewById(R.id.video_intro_button);
        follow.performClick();
        // Video "103" belongs to user "12", so the follow appears on the server under that id.
        await(() -> VideoDb.follows(server, "1", "12"));
        // The server has the follow before the button text changes, hence the fixed wait before
        // reading the label.
        settle();
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        await(() -> !VideoDb.follows(server, "1", "12"));
        assertEquals("+ 关注", follow.getText().toString());

        Finger.tap(R.id.video_intro_layout_contributor, intro.findViewById(R.id.video_intro_text_contributer));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertPageActivity.class.getName(), next.getComponent().getClassName());
        // The contributor's id is passed on under the "pID" extra.
        assertEquals("12", next.getStringExtra("pID"));
    }

    @Test
    public void deleteMyOwnVideo() {
        logIn("13800000001", "123456");
        // Uploads a free video as user "1" so that the page is opened on the user's own video.
        VideoPageActivity activity = open(upload("我的投稿", "0"));
        View delete = intro(activity).findViewById(R.id.video_intro_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        tap("确定");
        await(activity::isFinishing);
        assertEquals("视频删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(VideoDb.videoOf(server, "我的投稿"));
    }

    @Test
    public void watchLiveBroadcast() {
        logIn("13900000011", "review1");
        AtomicReference<LivePushUrlBean> live = new AtomicReference<>();
        // User "11" creates a live stream and then starts it, which makes the server list it as a
        // video named "规划直播".
        ApiClient.getInstance().addLive("规划直播", "答疑", false, into(live));
        await(() -> live.get() != null);
        String pushUrl = live.get().getData().getPushUrl();
        ApiClient.getInstance().beginLive(pushUrl, into(new AtomicReference<>()));
        await(() -> VideoDb.videoOf(server, "规划直播") != null);

        logIn("13800000001", "123456");
        VideoPageActivity activity = open(VideoDb.videoOf(server, "规划直播"));
        // A live video's pager has a single tab.
        assertEquals(1, activity.pagerAdapter.getCount());
        await(() -> activity.playerView.getMediaInfo() != null);
        // The player is given the stream's push URL as its video id.
        assertEquals(pushUrl, activity.playerView.getMediaInfo().getVideoId());
        assertTrue(activity.playerView.isPlaying());
        assertEquals(View.GONE, intro(activity).findViewById(R.id.video_intro_delete).getVisibility());
    }
}
