/*
 * Drives the "my hotspots" screens end to end through the UI. Each test logs in, arranges server
 * records, taps real views, and then checks both the screen and the server's stored hotspots. find
 * locates a view by its exact text, and clickInDialog presses a labelled view in the latest
 * dialog. next takes the activity a screen just launched, checks its class and starts it with the
 * same intent. post seeds hotspots through the app's own API client before a screen opens. Results
 * between screens are handed back with receiveResult, because each launched screen is built on its
 * own.
 */
package com.landemex.android.UserInfoPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.Finger;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.MeViews;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.SubmitPage.SubmitHotActivity;
import com.landemex.android.Utils.GsonBean.AddHotspotBean;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.api.ApiClient;
import backend.HotspotRecords;
import backend.PeopleRecords;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Publishing a hotspot and managing my hotspots. */
public class HotspotMineTest extends JobTestBase {

    /**
     * Depth-first, pre-order search that returns the first view whose text equals the string, or
     * null when none does. contentEquals compares characters only, so styled text still matches.
     * Buttons and checkboxes match too, since they are TextViews.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Only the latest dialog is searched. If no view in it shows the text, find returns null and
     * the click throws, failing the test. The always-true await serves as a pause after the click,
     * not as a wait for any state.
     */
    static void clickInDialog(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        await(() -> true);
    }

    /**
     * getNextStartedActivity takes the launched intent off the shadow's queue, so the next call
     * sees the next launch. If nothing was launched it returns null and the following line throws.
     * The new screen is built from that same intent, so its extras reach it, and setup carries it
     * through to resumed and visible.
     */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** A certified practitioner publishes a post with a picture from my hotspots; the list shows it. */
    @Test
    public void publishHotspotWithPicture() throws Exception {
        logIn("13900000011", "review1");
        // A 40 by 30 PNG is written to the app's cache directory so the fake media store can hand
        // the gallery a real image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bridge.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MeViews.mediaHolds(photo.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        UserHotspotActivity mine = Robolectric.buildActivity(UserHotspotActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.user_hotspot_container);
        // The account already has one hotspot, so the starting count of 1 becomes the 2 checked at
        // the end.
        await(() -> list.getAdapter().getItemCount() == 1);

        mine.findViewById(R.id.user_hotspot_button_top).performClick();
        clickInDialog("快速发表动态");
        // The quick-post choice launches the submit screen for a result. Its request code 233 and
        // intent are kept so a result can be delivered back to this screen at the end.
        ShadowActivity.IntentForResult toSubmit = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(233, toSubmit.requestCode);
        SubmitHotActivity submit = next(mine, SubmitHotActivity.class);
        ((EditText) submit.findViewById(R.id.submit_hot_edit_text)).setText("桥梁检测现场照片");
        ((MyNineGridImageView<?>) submit.findViewById(R.id.submit_hot_nine)).getChildAt(0).performClick();

        MediaActivity picker = next(submit, MediaActivity.class);
        // The gallery's list is reached by position: the content frame's first child, then that
        // child's first child. A change in the gallery's nesting breaks this cast.
        ListView photos = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The row view comes from the adapter itself, and position 0 is the only file the fake
        // media store returns.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        find(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals(2, ((MyNineGridImageView<?>) submit.findViewById(R.id.submit_hot_nine)).getChildCount());

        submit.findViewById(R.id.submit_hot_button).performClick();
        // The screen finishing signals that the send completed, so the toast and server records
        // are only checked after it.
        await(submit::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // hotspotsOf maps post ids to their text for user "11". The picture count is then read by
        // that post id.
        Map<String, String> posts = HotspotRecords.hotspotsOf(server, "11");
        String hid = posts.keySet().iterator().next();
        assertEquals("桥梁检测现场照片", posts.get(hid));
        assertEquals(1, HotspotRecords.pictures(server, hid));

        // The list grows from 1 to 2 only if this screen reloads on the delivered result.
        shadowOf(mine).receiveResult(toSubmit.intent, 233, null);
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    /** My hotspots: delete the checked one, then clear the rest; an empty selection is refused. */
    @Test
    public void deleteAndClearMyHotspots() {
        logIn("13800000002", "abc123");
        // The three posts exist before the screen opens, so its first load shows all three.
        post("第一条", "第二条", "第三条");

        UserHotspotActivity mine = Robolectric.buildActivity(UserHotspotActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.user_hotspot_container);
        // The wait also covers laid-out children, because the checks below read views inside the
        // first row, not just the adapter count.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);

        mine.findViewById(R.id.user_hot_button_delete).performClick();
        mine.findViewById(R.id.user_hot_button_do_delete).performClick();
        // Pressing delete with nothing checked is refused with a toast.
        assertEquals("没有选中任何一个动态", ShadowToast.getTextOfLatestToast());
        await(() -> list.getChildAt(0).findViewById(R.id.layout_checkbox_hot).getVisibility() == View.VISIBLE);
        // The first row's title is captured before the row is checked, so the server records can
        // be searched for it afterwards.
        String checked = ((TextView) list.getChildAt(0).findViewById(R.id.expert_hot_origin_title)).getText().toString();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.expert_hot_checkbox)).performClick();
        mine.findViewById(R.id.user_hot_button_do_delete).performClick();
        clickInDialog("确定");
        await(() -> list.getAdapter().getItemCount() == 2);
        Map<String, String> left = HotspotRecords.hotspotsOf(server, "2");
        // Deleting one of three leaves 2, both in the list and on the server, and the deleted
        // title is gone from what remains.
        assertEquals(2, left.size());
        assertFalse(left.containsValue(checked));

        mine.findViewById(R.id.user_hot_button_delete).performClick();
        // In this second round, select-all brings up the confirmation dialog directly, with no
        // separate press of the delete action.
        mine.findViewById(R.id.user_hot_button_select_all).performClick();
        clickInDialog("确定");
        await(() -> mine.findViewById(R.id.user_hotspot_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(HotspotRecords.hotspotsOf(server, "2").isEmpty());
    }

    /** Publishing's rules: only a certified practitioner (expertTag 3) reaches the publish screen, which needs text. */
    @Test
    public void onlyCertifiedPractitionersPublishText() {
        // reviewStatus 1 is set before logging in, so the session starts in the
        // pending-certification state that the first two dialogs report.
        PeopleRecords.set(server, "1", "reviewStatus", 1);
        logIn("13800000001", "123456");
        // The home's "+" menu: its 动态 entry
        MainActivity home = openHome(null);
        Finger.tap(home.findViewById(R.id.main_add));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the entries slide in
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Finger.tap(R.id.hot, Finger.find(menu, "动态"));
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从业者认证中，认证后才可以发动态") != null);
        clickInDialog("取消");

        UserHotspotActivity mine = Robolectric.buildActivity(UserHotspotActivity.class).setup().get();
        mine.findViewById(R.id.user_hotspot_button_top).performClick();
        // The same pending state is checked from the my-hotspots entry, matched here by the start
        // of the message only.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从业者认证中") != null);
        clickInDialog("确定");

        // The status is changed first and the user is then logged in again, in the same order as
        // at the start. A fresh screen is built so its dialog reflects status 0.
        PeopleRecords.set(server, "1", "reviewStatus", 0);
        logIn("13800000001", "123456");
        mine = Robolectric.buildActivity(UserHotspotActivity.class).setup().get();
        mine.findViewById(R.id.user_hotspot_button_top).performClick();
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只有认证的从业者才能发表动态") != null);
        clickInDialog("去认证");
        assertEquals(ApplyExpertActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // The submit screen is opened directly with no text typed. Sending is refused by a toast
        // and the screen stays open.
        SubmitHotActivity submit = Robolectric.buildActivity(SubmitHotActivity.class).setup().get();
        submit.findViewById(R.id.submit_hot_button).performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
    }

    /** Posts through the app's own call, as the signed-in user. */
    static void post(String... texts) {
        // Counts successful responses. The await below reads it while the callbacks increment it.
        AtomicInteger posted = new AtomicInteger();
        for (String text : texts) {
            // All requests are fired in a row without waiting on each other, each with an empty
            // picture list. An error response is rethrown as an AssertionError from the callback.
            ApiClient.getInstance().addHotspot(new Observer<AddHotspotBean>() {
                @Override public void onSubscribe(Disposable d) { }
                @Override public void onNext(AddHotspotBean b) { posted.incrementAndGet(); }
                @Override public void onError(Throwable e) { throw new AssertionError(e); }
                @Override public void onComplete() { }
            }, text, new ArrayList<>());
        }
        // Returns once every text has had a response, so with no texts it returns at once.
        await(() -> posted.get() == texts.length);
    }

    /** A post opened from my hotspots and deleted there leaves the list. */
    @Test
    public void postDeletedFromItsPageLeavesMyList() {
        logIn("13800000001", "123456");
        post("我的第一条动态");
        UserHotspotActivity mine = Robolectric.buildActivity(UserHotspotActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.user_hotspot_container);
        await(() -> list.getChildCount() == 1);

        Finger.tap(R.id.expert_hot_layout, Finger.find(list, "我的第一条动态"));
        ShadowActivity.IntentForResult toPost = shadowOf(mine).getNextStartedActivityForResult();
        // Opening a row launches the post page for a result with request code 1.
        assertEquals(1, toPost.requestCode);
        HotOriginActivity post = Robolectric.buildActivity(HotOriginActivity.class, toPost.intent).setup().get();
        View delete = post.findViewById(R.id.hot_origin_page_button_delete);
        // The delete button is not yet visible right after setup, so the test waits for it before
        // pressing.
        await(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        clickInDialog("确定");
        await(post::isFinishing);

        // The post page's own result code and intent are passed back. The list and the empty view
        // are checked without waiting, so this screen must update within its result handling.
        shadowOf(mine).receiveResult(toPost.intent, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.user_hotspot_empty).getVisibility());
    }
}
