/*
 * Drives the people screens under Robolectric and checks them against the test backend. Three
 * recursive helpers search the window's view tree. find returns the first visible view with an id,
 * optionally only inside the list row whose text contains a given string; it asks text to climb to
 * that RecyclerView row and hasText to search the row. Each test logs in, builds an activity,
 * clicks through it and awaits backend records or text, then asserts labels, started intents or
 * loaded URLs. Tests that open MainActivity keep its controller in a field, so the @After method
 * can take it down.
 */
package com.landemex.android.ExpertPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landemex.android.Finger;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;

import com.landemex.android.UserInfoPage.Activity.UserFollowerActivity;
import com.landemex.android.UserInfoPage.Activity.UserFollowingActivity;
import com.landemex.android.Utils.Utility.CryptoUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import app.video.adapter.FollowPagerAdapter;
import backend.PeopleRecords;

/** People jobs: expert lists and follows, profile pages, follower lists, sharing. */
public class PeopleExpertTest extends JobTestBase {

    /** The first shown view with this id whose list row shows the text. */
    static View find(View v, int id, String rowText) {
        // A depth-first search that prunes every subtree that is not VISIBLE, so an INVISIBLE or
        // GONE view and everything under it is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // With rowText null, any view with the id matches. Otherwise the view's parent goes to
        // text, so a button matches only when its own row also shows the string.
        if (v.getId() == id && (rowText == null || text(v.getParent(), rowText))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // The first match in child order wins, so when several rows qualify, the one met
                // first in the tree is returned.
                View f = find(g.getChildAt(i), id, rowText);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Whether the list row holding p shows s. */
    static boolean text(Object p, String s) {
        while (p instanceof View && !(((View) p).getParent() instanceof RecyclerView)) p = ((View) p).getParent();
        // The loop stops at a direct child of a RecyclerView, which is the row. Failing that, it
        // runs past the decor view to a non-View parent or to null, and the answer is false. So a
        // view outside any list never matches a rowText.
        return p instanceof View && hasText((View) p, s);
    }

    /** Whether a shown TextView within v contains s. */
    static boolean hasText(View v, String s) {
        // Hidden subtrees are pruned here too, so text in a GONE part of a row does not count.
        if (v.getVisibility() != View.VISIBLE) return false;
        // This uses contains, not equals: a TextView reading "x y" shows "x".
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            // Each child is searched in turn, and the first hit ends the loop with true.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    /**
     * The decor view holds the content and every fragment attached to it, so searches from here
     * cover the whole activity window.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Only the tests that build MainActivity set this; the others leave it null.
     */
    ActivityController<MainActivity> home;

    /** The home is closed after each test, as its tab switcher is one per app. */
    @After
    public void closeHome() {
        // Runs the lifecycle back down in order. It is skipped when the test never built the home
        // activity.
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void browseExpertsAndFollowOne() {
        logIn("13800000001", "123456");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.main_tab_expert).performClick();
        // The expert list fills in after the tab click, so the row is awaited before the button is
        // looked up again to click it.
        await(() -> find(root(main), R.id.button_expert_follow, "陈教授") != null);
        TextView follow = (TextView) find(root(main), R.id.button_expert_follow, "陈教授");
        follow.performClick();
        await(() -> PeopleRecords.follows(server, "1", "11"));
        // Reads the same TextView that was clicked: its label changes in place once the follow is
        // stored.
        assertEquals("已关注", follow.getText().toString());
        // the name holds its badges' links, so the finger lands on the photo
        Finger.tap(R.id.expert_click_layout, find(root(main), R.id.image_expert_head, "陈教授"));
        // The started intent must carry, as pID, the id of the expert whose row was tapped, which
        // is the one just followed.
        assertEquals("11", shadowOf(main).getNextStartedActivity().getStringExtra("pID"));
        // The 关注 tab lists who I follow (pulled down, in case it loaded before the follow)
        ViewPager pager = main.findViewById(R.id.vp_expert);
        pager.setCurrentItem(0);
        // The primary fragment's view may still be null right after setCurrentItem, so it is
        // awaited before being read.
        await(() -> ((FollowPagerAdapter) pager.getAdapter()).getPrimaryFragment().getView() != null);
        View tab = ((FollowPagerAdapter) pager.getAdapter()).getPrimaryFragment().getView();
        ((SmartRefreshLayout) tab.findViewById(R.id.bga_container)).autoRefresh();
        // Passes once the refreshed follow tab shows the expert's name somewhere in its views.
        await(() -> hasText(tab, "陈教授"));
    }

    /** A row's more button opens its popup, whose 关注 follows the expert. */
    @Test
    public void expertRowPopupFollows() {
        logIn("13800000001", "123456");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.main_tab_expert).performClick();
        // Waits for the first expert row. The climb below reaches that row so its height can serve
        // as the scroll distance.
        await(() -> find(root(main), R.id.expert_button_more, "陈教授") != null);
        View first = find(root(main), R.id.expert_button_more, "陈教授");
        while (!(first.getParent() instanceof RecyclerView)) first = (View) first.getParent();
        ((RecyclerView) first.getParent()).scrollBy(0, first.getHeight());
        // Scrolling by one row's height brings the next expert's row into the visible part of the
        // list before its more button is clicked.
        await(() -> find(root(main), R.id.expert_button_more, "赵工") != null);
        find(root(main), R.id.expert_button_more, "赵工").performClick();
        // The popup is not among the activity's views, so it is taken from the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popup_button_follow).performClick();
        await(() -> PeopleRecords.follows(server, "1", "12"));
        // The popup's own label is read after the wait, since it changes only once the follow is
        // stored.
        assertEquals("已关注", ((TextView) popup.getContentView().findViewById(R.id.popup_img_follow_num)).getText().toString());
    }

    @Test
    public void expertProfileShowsTabsAndVideos() {
        logIn("13800000001", "123456");
        // The pID extra selects the profile, and the name check waits for it to load.
        Activity page = Robolectric.buildActivity(ExpertPageActivity.class,
                new Intent().putExtra("pID", "12")).setup().get();
        await(() -> hasText(page.findViewById(R.id.expert_page_name), "赵工"));
        assertFalse(page.findViewById(R.id.expert_page_home).isShown()); // 主页维护 is the owner's
        // Both tab labels are matched by substring inside the title strip once the profile has
        // loaded.
        assertTrue(hasText(page.findViewById(R.id.expert_page_title), "视频1"));
        assertTrue(hasText(page.findViewById(R.id.expert_page_title), "同事1"));
        // The video tab lists the expert's videos
        ((ViewPager) page.findViewById(R.id.vp_expert_page)).setCurrentItem(1);
        await(() -> hasText(root(page), "桥梁检测实务"));
    }

    @Test
    public void ownerDeletesAVideoFromTheVideoTab() {
        logIn("13900000011", "review1");
        Activity page = Robolectric.buildActivity(ExpertPageActivity.class,
                new Intent().putExtra("pID", "11")).setup().get();
        await(() -> hasText(page.findViewById(R.id.expert_page_name), "陈教授"));
        ((ViewPager) page.findViewById(R.id.vp_expert_page)).setCurrentItem(1);
        // The video rows must exist before the page enters delete mode.
        await(() -> find(root(page), R.id.video_expert_checkbox, "城市规划入门") != null);
        page.findViewById(R.id.expert_page_button_delete).performClick();
        // Delete mode shows each row's checkbox layout; it is awaited before a box is checked.
        await(() -> find(root(page), R.id.layout_expert_checkbox, "城市规划入门") != null);
        ((CheckBox) find(root(page), R.id.video_expert_checkbox, "城市规划入门")).setChecked(true);
        page.findViewById(R.id.expert_page_button_do_delete).performClick();
        // The delete goes through only after 确定 is clicked in the confirmation dialog.
        PeopleFormsTest.click(PeopleFormsTest.latestDialog(), "确定", true);
        await(() -> PeopleRecords.video(server, "101") == null);
        // Video 102 must remain, so only the checked video was removed.
        assertTrue(PeopleRecords.video(server, "102") != null);
        // The removed row also leaves the list on screen, not just the backend.
        await(() -> !hasText(root(page), "城市规划入门"));
    }

    @Test
    public void normalUserPageFollowAndFans() {
        logIn("13900000011", "review1");
        Activity page = Robolectric.buildActivity(NormalUserPageActivity.class,
                new Intent().putExtra("uid", "2")).setup().get();
        await(() -> hasText(page.findViewById(R.id.user_page_name), "王芳"));
        page.findViewById(R.id.user_page_follow_button).performClick();
        // The follow is recorded as account 11 following user 2, matching the login above.
        await(() -> PeopleRecords.follows(server, "11", "2"));
        assertEquals("已关注", ((TextView) page.findViewById(R.id.user_page_follow_button)).getText().toString());
        page.findViewById(R.id.user_page_button_follower).performClick();
        // The intent is read right after the click. It must carry the viewed user's id under
        // user_id, while the page itself took it under uid.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(UserFollowerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("user_id"));
    }

    @Test
    public void followingListAndFollowersWithSearch() {
        logIn("13800000002", "abc123");
        // Both follows are seeded before the activity exists, so its first load lists both
        // experts.
        PeopleRecords.follow(server, "2", "11");
        PeopleRecords.follow(server, "2", "12");
        Activity following = Robolectric.buildActivity(UserFollowingActivity.class,
                new Intent().putExtra("user_id", "me")).setup().get();
        await(() -> hasText(root(following), "陈教授") && hasText(root(following), "赵工"));
        ((EditText) following.findViewById(R.id.user_following_search_text_search)).setText("赵");
        following.findViewById(R.id.user_following_search_button_text).performClick();
        // Waits until the non-matching row is gone before tapping the remaining one.
        await(() -> !hasText(root(following), "陈教授"));
        Finger.tap(R.id.expert_click_layout, find(root(following), R.id.image_expert_head, "赵工"));
        // The tapped row's profile intent carries that expert's id as pID.
        assertEquals("12", shadowOf(following).getNextStartedActivity().getStringExtra("pID"));

        // Followers of 12 include user 2, from the follow seeded at the top of this test.
        Activity fans = Robolectric.buildActivity(UserFollowerActivity.class,
                new Intent().putExtra("user_id", "12")).setup().get();
        await(() -> hasText(root(fans), "王芳"));
    }

    @Test
    public void shareExpertCardAsImage() {
        logIn("13800000001", "123456");
        Activity page = Robolectric.buildActivity(ExpertPageActivity.class,
                new Intent().putExtra("pID", "12")).setup().get();
        await(() -> hasText(page.findViewById(R.id.expert_page_name), "赵工"));
        page.findViewById(R.id.expert_page_share).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The share button starts ExpertShareActivity, whose intent is then used to build it.
        assertEquals(ExpertShareActivity.class.getName(), next.getComponent().getClassName());

        ExpertShareActivity share = Robolectric.buildActivity(ExpertShareActivity.class, next).setup().get();
        // The expected address ends in CryptoUtil.encryptText of the profile id, so the web view
        // loads the card for this expert.
        assertEquals("http://www.qa-site.example/html/forwardPeople.html?" + CryptoUtil.encryptText("12"),
                shadowOf(share.webView).getLastLoadedUrl());
        // The card is then drawn from the page into a bitmap: a WebView here renders no page (content
        // height 0), so the share buttons can't be pressed in this host.
    }
}
