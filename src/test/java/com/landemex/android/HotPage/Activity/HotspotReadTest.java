/*
 * Tests reading and commenting on hotspots, run on real screens against the backend that the base
 * class starts. A test usually logs in a seed user, opens a screen with the hotspot id in the
 * "hid" extra, acts on its views, and calls await until the main looper has delivered the answers.
 * It then checks both the screen and the backend records read through HotspotRecords. Dialogs are
 * handled through ShadowDialog.getLatestDialog, so each check reads the most recently shown
 * dialog. The helpers find views by exact text or type with depth-first searches, and make the
 * soft keyboard shrink the display as it does on a device.
 */
package com.landemex.android.HotPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ImageDetailActivity;
import com.landemex.android.Utils.GsonBean.AddHotspotBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.expert.ui.HotFragment;
import app.net.api.ApiClient;
import app.video.adapter.HotTabPagerAdapter;
import backend.HotspotRecords;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Reading a hotspot, and commenting on it. */
public class HotspotReadTest extends JobTestBase {

    /**
     * Depth-first, pre-order search for the first TextView whose text equals the given text
     * exactly, character for character. It returns null if none matches. For example, it finds
     * "确定" but not "确定 " or a view that merely contains it.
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

    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Throws NullPointerException if no dialog has been shown or the dialog has no view with
        // the text.
        find(d.getWindow().getDecorView(), text).performClick();
        // The condition already holds, so this only idles the main looper once, running what the
        // click posted without waiting on any request.
        await(() -> true);
    }

    /**
     * Opens a hotspot screen with the hotspot id in the "hid" extra, which the hotspot screens
     * read.
     */
    static <T extends Activity> T open(Class<T> c, String hid) {
        return Robolectric.buildActivity(c, new Intent().putExtra("hid", hid)).setup().get();
    }

    /**
     * Has the soft keyboard take the lower 400 px of the screen while the app shows it, as on a
     * device: the comment screen ends reply mode on a layout that finds no keyboard.
     */
    private static void keyboardTakesRoom(Activity a) {
        Display display = ShadowDisplay.getDefaultDisplay();
        // The full height is read once, before any change, so hiding the keyboard restores it. For
        // example, 1000 px becomes 600 while the keyboard shows and 1000 again once it hides.
        int height = display.getHeight();
        InputMethodManager keyboard = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The handler runs each time the app shows or hides soft input, and resizes the shadow
        // display to match.
        shadowOf(keyboard).setSoftInputVisibilityHandler(shows -> shadowOf(display).setHeight(shows ? height - 400 : height));
    }

    /** The owner reads a post, likes it, collects it into a folder, opens the share sheet, deletes it. */
    @Test
    public void readLikeCollectShareDeleteMyPost() {
        // The test logs in user 11, who owns post 401, so this screen offers the owner's delete.
        logIn("13900000011", "review1");
        HotOriginActivity a = open(HotOriginActivity.class, "401");
        TextView description = a.findViewById(R.id.hot_detail_description);
        await(() -> description.getText().length() > 0);
        assertEquals("新版城市规划标准发布，重点调整了用地分类。", description.getText().toString());

        a.findViewById(R.id.hot_button_like).performClick();
        await(() -> "1".contentEquals(((TextView) a.findViewById(R.id.hot_text_like)).getText()));
        // The backend must record user 11's like on 401, not only the counter shown on the screen.
        assertTrue(HotspotRecords.liked(server, "11", "1", "401"));

        a.findViewById(R.id.hot_button_collect).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The collect dialog lists the folders. The first row is clicked and confirmed, and
        // a.collected turns true once the backend answers.
        ListView folders = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        clickInDialog("确定");
        await(() -> a.collected);
        assertTrue(HotspotRecords.collected(server, "11", "401"));

        // The collect dialog is still the latest one. The wait below ends only when a different
        // dialog, the share sheet, has replaced it.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.hot_button_forward).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        View delete = a.findViewById(R.id.hot_origin_page_button_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        clickInDialog("确定");
        // After the delete, the screen finishes itself, shows the toast, and the post is gone from
        // the backend.
        await(a::isFinishing);
        assertEquals("删除动态成功", ShadowToast.getTextOfLatestToast());
        assertFalse(HotspotRecords.hotspot(server, "401"));
    }

    /**
     * Depth-first search for the first ListView under v. It returns null when there is none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView f = findList(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Comment on a post, reply to the comment, like the reply, delete it. */
    @Test
    public void commentReplyLikeDelete() {
        logIn("13800000001", "123456");
        HotCommentActivity a = open(HotCommentActivity.class, "402");
        // Without the shrinking display, the comment screen would leave reply mode on its next
        // layout, and the reply below would post as a plain comment.
        keyboardTakesRoom(a);
        RecyclerView list = a.findViewById(R.id.hot_comment_recycler);
        EditText input = a.findViewById(R.id.hot_comment_text);
        View send = a.findViewById(R.id.hot_comment_button);
        // The empty view shows once the first load has answered with no comments.
        await(() -> a.findViewById(R.id.hot_comment_empty).getVisibility() == View.VISIBLE);

        input.setText("索力怎么测的？");
        send.performClick();
        // Waits for the adapter count and for the laid-out row, because the next step clicks that
        // row.
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        String first = HotspotRecords.comment(server, "索力怎么测的？");
        assertNotNull(first);

        // Clicking a comment's row enters reply mode, and the hint names the comment's author.
        list.getChildAt(0).performClick();
        assertEquals("@李明", input.getHint().toString());
        input.setText("补充一下");
        send.performClick();
        await(() -> list.getAdapter().getItemCount() == 2 && find(list, "补充一下") != null);
        String reply = HotspotRecords.comment(server, "补充一下");
        // The backend must link the reply to the first comment's id.
        assertEquals(first, HotspotRecords.replyOf(server, reply));

        // Child 0 is now the reply, the newest row, as its quoted text shows.
        View row = list.getChildAt(0);
        assertEquals("回复李明：索力怎么测的？", ((TextView) row.findViewById(R.id.hot_comment_reply_text)).getText().toString());
        row.findViewById(R.id.hot_comment_like_button).performClick();
        await(() -> HotspotRecords.liked(server, "1", "2", reply));
        assertEquals("1", ((TextView) row.findViewById(R.id.hot_comment_like)).getText().toString());

        row.findViewById(R.id.hot_comment_delete).performClick();
        clickInDialog("确定");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertNull(HotspotRecords.comment(server, "补充一下"));

        // Text of only spaces counts as empty, so the toast appears at once, with no await and no
        // request sent.
        input.setText("  ");
        send.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the delete that the comment's row shows. */
    private static Dialog askToDelete(RecyclerView list, String text) {
        // Scrolls to the text's view. The loop below then climbs to the list's direct child, which
        // is the row that holds that comment's delete.
        View row = Finger.scrollTo(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        Finger.tap(R.id.hot_comment_delete, row.findViewById(R.id.hot_comment_delete));
        // Returns the confirm dialog without confirming, so the caller decides when to confirm it.
        return ShadowDialog.getLatestDialog();
    }

    /** A delete confirmed after an earlier one has taken its row away still removes its own comment. */
    @Test
    public void deleteTwoCommentsAskedTogether() {
        HotspotRecords.article(server, "409", "2", "索力检测", server.baseUrl() + "/share/hotspot/402");
        HotspotRecords.comments(server, "409", "1", "甲", "乙", "丙");
        logIn("13800000001", "123456");
        HotCommentActivity a = open(HotCommentActivity.class, "409");
        RecyclerView list = a.findViewById(R.id.hot_comment_recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        // Both confirm dialogs are open before either is confirmed. The first delete removes 丙 and
        // shifts the rows, and the second must still delete 乙.
        Dialog first = askToDelete(list, "丙");
        Dialog second = askToDelete(list, "乙");
        find(first.getWindow().getDecorView(), "确定").performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        find(second.getWindow().getDecorView(), "确定").performClick();
        await(() -> HotspotRecords.comment(server, "乙") == null && list.getAdapter().getItemCount() == 1);
        // 甲 must survive both deletes.
        assertNotNull(Finger.scrollTo(list, "甲"));
    }

    /** Past the first page of comments, a reply goes to the comment tapped on the second page. */
    @Test
    public void replyToACommentOnTheSecondPage() {
        // Eleven comments, "第1条" to "第11条", one more than the first page's 10 rows.
        String[] texts = new String[11];
        for (int i = 0; i < texts.length; i++) texts[i] = "第" + (i + 1) + "条";
        HotspotRecords.comments(server, "403", "2", texts);
        logIn("13800000001", "123456");
        HotCommentActivity a = open(HotCommentActivity.class, "403");
        keyboardTakesRoom(a);
        RecyclerView list = a.findViewById(R.id.hot_comment_recycler);
        EditText input = a.findViewById(R.id.hot_comment_text);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Pulling up at the end of the list loads the second page, which holds the oldest comment,
        // "第1条".
        Finger.pullUp(list); // at the end of the first page
        Finger.tap(Finger.scrollTo(list, "第1条")); // the oldest, on the second page
        assertEquals("@王芳", input.getHint().toString());
        input.setText("同问");
        a.findViewById(R.id.hot_comment_button).performClick();
        await(() -> HotspotRecords.comment(server, "同问") != null);
        // The new reply must point at the comment tapped on the second page.
        assertEquals(HotspotRecords.comment(server, "第1条"), HotspotRecords.replyOf(server, HotspotRecords.comment(server, "同问")));
    }

    /** An article hotspot opens in a WebView with its counts; the menu switches to the translation and back. */
    @Test
    public void readArticleInWebViewAndTranslate() {
        logIn("13800000001", "123456");
        String url = server.baseUrl() + "/share/hotspot/402";
        // Sets the extras the article screen reads: the page URL and its translation, the like and
        // collect state, the counts, and the hotspot id.
        Intent intent = new Intent().putExtra("URL", url).putExtra("URL_TRANS", url + "?lang=zh")
                .putExtra("liked", false).putExtra("collected", false).putExtra("likeNum", 0)
                .putExtra("commentNum", 0).putExtra("hid", "402");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.web_page_webview);
        // The original URL is loaded first, and the like bar shows once the counts are set.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        await(() -> a.findViewById(R.id.web_page_layout_like).getVisibility() == View.VISIBLE);
        assertEquals("0", ((TextView) a.findViewById(R.id.web_page_text_like)).getText().toString());

        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar_web_page)).getMenu();
        MenuItem translate = menu.findItem(R.id.translate);
        assertTrue(translate.isVisible());
        // The translate item loads URL_TRANS and retitles itself 原文. A second use goes back to the
        // original URL.
        menu.performIdentifierAction(R.id.translate, 0);
        assertEquals(url + "?lang=zh", shadowOf(web).getLastLoadedUrl());
        assertEquals("原文", translate.getTitle().toString());
        menu.performIdentifierAction(R.id.translate, 0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        a.findViewById(R.id.web_page_button_comment).performClick();
        // The comment button opens the comment screen for the same hotspot id.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HotCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("402", next.getStringExtra("hid"));
    }

    /** An article row of the hotspot feed opens the article, whose like and collect take. */
    @Test
    public void likeAndCollectAnArticleFromTheFeed() {
        // Seeds article 404 so that it appears in the feed.
        HotspotRecords.article(server, "404", "13", "城市更新案例解读", server.baseUrl() + "/share/hotspot/404");
        logIn("13800000001", "123456");
        MainActivity home = openHome(null);
        home.findViewById(R.id.main_tab_hot).performClick();
        View root = home.getWindow().getDecorView();
        await(() -> find(root, "城市更新案例解读") != null);
        Finger.tap(R.id.hot_new_layout, find(root, "城市更新案例解读"));
        // The article screen is built from the intent the feed row started, so it gets the extras
        // that the feed supplies.
        WebActivity a = Robolectric.buildActivity(WebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> a.findViewById(R.id.web_page_layout_like).getVisibility() == View.VISIBLE);

        // Taps the like button, reached through its counter's view. The counter must reach "1" and
        // the backend must record the like.
        Finger.tap(R.id.web_page_button_like, a.findViewById(R.id.web_page_text_like));
        await(() -> "1".contentEquals(((TextView) a.findViewById(R.id.web_page_text_like)).getText()));
        assertTrue(HotspotRecords.liked(server, "1", "1", "404"));
        Finger.tap(R.id.web_page_button_collect, a.findViewById(R.id.web_page_text_collect));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView folders = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        clickInDialog("确定");
        await(() -> HotspotRecords.collected(server, "1", "404"));
    }

    /** The hotspot tab opens on 推荐, a channel tab lists that channel, a row opens the post. */
    @Test
    public void browseHotspotsByChannel() {
        // A bare AppCompatActivity hosts the fragment. commitNow attaches it at once, so its pager
        // can be read on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HotFragment hot = new HotFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        ViewPager pager = hot.getViewPager();
        // The channel tabs come from an answer: five pages, the last one titled 技术.
        await(() -> pager.getAdapter().getCount() == 5);
        assertEquals("技术", pager.getAdapter().getPageTitle(4));
        // The pager starts on page 1, and the wait ends once that page's list has laid-out rows.
        await(() -> pager.getCurrentItem() == 1 && page(pager) != null
                && ((RecyclerView) page(pager).findViewById(R.id.rv_content)).getChildCount() > 0);

        // Tapping 技术 in the top title bar moves the pager to page 4, which holds a single post.
        find(hot.getView().findViewById(R.id.hot_top_title), "技术").performClick();
        await(() -> pager.getCurrentItem() == 4 && find(page(pager), "分享一次斜拉桥索力检测的经验。") != null);
        assertEquals(1, ((RecyclerView) page(pager).findViewById(R.id.rv_content)).getAdapter().getItemCount());

        find(page(pager), "分享一次斜拉桥索力检测的经验。").performClick();
        // The post is started through the host activity, so its intent is read from the host's
        // shadow.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HotOriginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("402", next.getStringExtra("hid"));
    }

    static View page(ViewPager pager) {
        // The view of the pager's current page, taken from the adapter's primary fragment.
        return ((HotTabPagerAdapter) pager.getAdapter()).getPrimaryFragment().getView();
    }

    /** A post's picture opens in the image viewer, whose download button saves it. */
    @Test
    public void viewAndSaveAPostsPicture() throws Exception {
        logIn("13900000011", "review1");
        // Writes a 40×30 PNG to the cache directory to serve as the post's picture.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<AddHotspotBean> posted = new AtomicReference<>();
        // The post is made through ApiClient directly. onError throws an AssertionError, and
        // posted is set once the backend answers.
        ApiClient.getInstance().addHotspot(new Observer<AddHotspotBean>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(AddHotspotBean b) { posted.set(b); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        }, "现场照片", Collections.singletonList(photo.getPath()));
        await(() -> posted.get() != null);
        // Reads a hotspot id of user 11 back from the backend, because the post's id is not taken
        // from the answer.
        String hid = HotspotRecords.hotspotsOf(server, "11").keySet().iterator().next();

        HotOriginActivity a = open(HotOriginActivity.class, hid);
        ViewGroup pics = a.findViewById(R.id.hot_detail_nine_pics);
        // One picture gives one thumbnail, and clicking it starts ImageDetailActivity.
        await(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());

        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        // The download is expected to save exactly one file into "landemex" under external
        // storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "landemex");
        viewer.findViewById(R.id.image_button_download).performClick();
        await(() -> dir.list() != null && dir.list().length == 1);
    }

    /** A post's rules: a second tap on like takes the like back; another user's post offers no delete. */
    @Test
    public void likeTogglesAndOnlyTheOwnerMayDelete() {
        logIn("13800000001", "123456");
        HotOriginActivity a = open(HotOriginActivity.class, "402");
        TextView likes = a.findViewById(R.id.hot_text_like);
        await(() -> ((TextView) a.findViewById(R.id.hot_detail_description)).getText().length() > 0);
        // User 1 does not own post 402, so the delete button is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.hot_origin_page_button_delete).getVisibility());

        a.findViewById(R.id.hot_button_like).performClick();
        await(() -> "1".contentEquals(likes.getText()));
        // A second tap takes the like back, both on the counter and on the backend.
        a.findViewById(R.id.hot_button_like).performClick();
        await(() -> "0".contentEquals(likes.getText()));
        assertFalse(HotspotRecords.liked(server, "1", "1", "402"));
    }
}
