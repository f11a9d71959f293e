/*
 * Covers collection folders and the watch and read history reached from the me tab. Tests seed
 * server records with MeData, open the screen and find rows by their visible titles. They then
 * drive delete mode, select-all and confirmation dialogs, and finally check the records on the
 * server. screen is called anew for each lookup, so every search sees the tree after pending
 * main-thread work has run. dialog always means the most recent dialog.
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import static com.landemex.android.UserInfoPage.MeViews.all;
import static com.landemex.android.UserInfoPage.MeViews.click;
import static com.landemex.android.UserInfoPage.MeViews.clickRow;
import static com.landemex.android.UserInfoPage.MeViews.edit;
import static com.landemex.android.UserInfoPage.MeViews.startFromMe;
import static com.landemex.android.UserInfoPage.MeViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserHistoryPage.Activity.UserHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.MeData;

/** Collection folders and collected items; watch and read history. */
public class MeCollectionHistoryTest extends JobTestBase {

    /** The activity's views after a frame has laid them out. */
    private static View screen(Activity a) {
        // Idling 20 milliseconds of main-looper time lets work posted to the main thread run
        // before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return a.getWindow().getDecorView();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void organiseFoldersAndItems() {
        logIn("13800000001", "123456");
        // collect returns the folder's id, which is used later to check which folder a row opens.
        String folder = MeData.collect(server, "1", "默认收藏夹", "101");
        MeData.collect(server, "1", "默认收藏夹", "103");
        CollectionMainActivity main = startFromMe(R.id.button_userinfo_bookmark, CollectionMainActivity.class);
        await(() -> text(screen(main), "默认收藏夹") != null);

        // The new-folder entry is found by its label and tapped through its own id.
        Finger.tap(R.id.add_dir, text(screen(main), "新建文件夹"));
        edit(dialog(), 0).setText("桥梁资料");
        click(dialog(), "确认");
        await(() -> text(screen(main), "桥梁资料") != null);

        clickRow(screen(main), "默认收藏夹");
        Intent open = shadowOf(main).getNextStartedActivity();
        // The folder row's launch intent carries the id that collect returned.
        assertEquals(folder, open.getStringExtra("folderId"));
        UserCollectionActivity items = Robolectric.buildActivity(UserCollectionActivity.class, open).setup().get();
        await(() -> text(screen(items), "城市规划入门") != null && text(screen(items), "桥梁检测实务") != null);
        items.findViewById(R.id.user_collection_button_delete).performClick();
        await(() -> true);
        // In delete mode a row tap selects that row. The row chosen here is item 101, as the
        // server checks at the end show.
        clickRow(screen(items), "城市规划入门");
        items.findViewById(R.id.user_collection_button_do_delete).performClick();
        click(dialog(), "确定");
        await(() -> text(screen(items), "城市规划入门") == null);
        assertFalse(MeData.collected(server, "1", "101"));
        assertTrue(MeData.collected(server, "1", "103"));
    }

    /**
     * Opens the folder's options popup and clicks the list entry at the given position. The test
     * below uses position 0 to rename and position 1 to delete the folder.
     */
    private static void menu(UserCollectionActivity a, int item) {
        a.findViewById(R.id.new_dir_btn).performClick();
        await(() -> true);
        ListView list = (ListView) all(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).get(0);
        list.performItemClick(null, item, item);
        await(() -> true);
    }

    @Test
    public void folderRulesClearRenameAndDelete() {
        logIn("13800000001", "123456");
        CollectionMainActivity main = Robolectric.buildActivity(CollectionMainActivity.class).setup().get();
        main.findViewById(R.id.add_dir).performClick();
        // The name has 16 characters, one over the 15-character limit that the toast names.
        edit(dialog(), 0).setText("一二三四五六七八九十一二三四五六");
        click(dialog(), "确认");
        assertEquals("请勿超过15字", ShadowToast.getTextOfLatestToast());

        String folder = MeData.collect(server, "1", "待看", "102");
        MeData.collect(server, "1", "待看", "104");
        // The items screen is opened directly with the folder's id and name as extras, skipping
        // the folder list.
        Intent open = new Intent(main, UserCollectionActivity.class).putExtra("folderId", folder).putExtra("folderName", "待看");
        UserCollectionActivity items = Robolectric.buildActivity(UserCollectionActivity.class, open).setup().get();
        await(() -> text(screen(items), "城市交通组织") != null);
        items.findViewById(R.id.user_collection_button_delete).performClick();
        items.findViewById(R.id.user_collection_button_do_delete).performClick();
        assertEquals("请至少选择一个要删除的项目", ShadowToast.getTextOfLatestToast());
        // Select-all opens the confirmation dialog at once. Once both items are gone, the holder
        // view stops showing.
        items.findViewById(R.id.user_collection_button_select_all).performClick();
        click(dialog(), "确定");
        await(() -> !items.findViewById(R.id.video_collection_holder).isShown());
        assertFalse(MeData.collected(server, "1", "102") || MeData.collected(server, "1", "104"));

        menu(items, 0);
        edit(dialog(), 0).setText("常看");
        click(dialog(), "确认");
        await(() -> "常看".equals(items.toolbar.getTitle()));
        // A rename keeps the folder's id, so the new name resolves to the same folder.
        assertEquals(folder, MeData.folderNamed(server, "1", "常看"));

        menu(items, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(items::isFinishing);
        // Confirming the delete closes the screen, and the name then resolves to no folder.
        assertEquals(null, MeData.folderNamed(server, "1", "常看"));
    }

    @Test
    public void browseAndClearHistory() {
        logIn("13800000002", "abc123");
        // Four history entries are seeded, two watched videos and two read posts, so the deletions
        // below step the count 4, then 3, then 1.
        MeData.watched(server, "2", "101");
        MeData.watched(server, "2", "103");
        MeData.read(server, "2", "401");
        MeData.read(server, "2", "402");
        UserHistoryActivity history = startFromMe(R.id.button_userinfo_history, UserHistoryActivity.class);
        await(() -> text(screen(history), "城市规划入门") != null && text(screen(history), "桥梁检测实务") != null);
        clickRow(screen(history), "城市规划入门");
        // Tapping a watched row opens the video with its id in the vid extra.
        assertEquals("101", shadowOf(history).getNextStartedActivity().getStringExtra("vid"));

        history.findViewById(R.id.user_history_button_delete).performClick();
        await(() -> true);
        clickRow(screen(history), "城市规划入门");
        history.findViewById(R.id.user_history_button_do_delete).performClick();
        click(dialog(), "确定");
        await(() -> MeData.history(server, "2") == 3);

        // The post-history tab is chosen by its label. Select-all there removes both read posts,
        // leaving the other watched video as the single remaining entry.
        click(screen(history), "动态历史");
        await(() -> text(screen(history), "分享一次斜拉桥索力检测的经验。") != null);
        history.findViewById(R.id.user_history_button_delete).performClick();
        history.findViewById(R.id.user_history_button_select_all).performClick();
        click(dialog(), "确定");
        await(() -> MeData.history(server, "2") == 1);
    }

    @Test
    public void historyPageRefusedOnLoadMoreComesNextTime() {
        String token = logIn("13800000001", "123456");
        // i % 4 cycles 0 to 3, so the 11 entries use ids 101 to 104 in turn; i = 4, for example,
        // gives 101 again.
        for (int i = 0; i < 11; i++) MeData.watched(server, "1", "10" + (1 + i % 4));
        UserHistoryActivity history = startFromMe(R.id.button_userinfo_history, UserHistoryActivity.class);
        RecyclerView list = shown(history, R.id.video_history_container);
        // The first load shows 10 of the 11 entries, leaving one for the next page.
        await(() -> list.getAdapter().getItemCount() == 10);
        MeData.session(server, token, null); // the login lapses, so the second page is refused
        Finger.pullUp(list);
        await(() -> "网络出错，请重试".equals(ShadowToast.getTextOfLatestToast()));
        MeData.session(server, token, "1");
        Finger.pullUp(list);
        // With the session restored, pulling again loads the remaining entry, so the refused page
        // is requested again rather than skipped.
        await(() -> list.getAdapter().getItemCount() == 11);
    }
}
