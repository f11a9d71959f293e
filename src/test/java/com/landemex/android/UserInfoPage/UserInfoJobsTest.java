/*
 * Drives the user-centre screens under Robolectric against a test server, and checks both what
 * each screen shows and what the server has recorded afterwards. Each test logs in through the
 * base class, builds activities with Robolectric and uses await to wait for asynchronous answers.
 * It then reads server state back through UserRecords or MeData. The helpers row, withText, next
 * and drawn make views testable: a bound list row, a view found by its exact text, the activity
 * just started, and the texts a view drew. Some tests log in twice, so they act as two users in
 * turn against the same server.
 */
package com.landemex.android.UserInfoPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.ListView;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.landemex.android.AskPage.Activity.AnswerActivity;
import com.landemex.android.AskPage.Activity.QuestionDetailActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.Finger;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.UserFunctionPage.UserInviteActivity;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.UserInfoPage.Activity.UserSignActivity;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.UserInfoPage.UserDataPage.Activity.UserDataNewActivity;
import com.landemex.android.UserInfoPage.UserMedalPage.ShareMedalActivity;
import com.landemex.android.UserInfoPage.UserMessagePage.Activity.UserMessageActivity;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.UserInfoBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.net.api.ApiClient;
import backend.MeData;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import backend.UserRecords;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** The user centre's jobs: sign-in, medals, invite, feedback, messages, push, coin tasks. */
public class UserInfoJobsTest extends JobTestBase {

    /** A list row after a layout pass. */
    static View row(RecyclerView list, int position) {
        // Measures and lays out the list in a fixed 1080 by 5000 px box so that the RecyclerView
        // binds its rows. Without a layout pass, findViewHolderForAdapterPosition returns null for
        // every position, and reading itemView would then throw. The tall height lets rows further
        // down, such as index 5 of the coin tasks, be bound in the same pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view showing a text, e.g. an option of the share sheet. */
    public static View withText(View root, String text) {
        // Depth-first search over the view tree in child order, so the first match wins.
        // contentEquals compares the whole text, so a search for "确定" does not match a longer
        // label that only contains it. Returns null when no TextView in the tree has exactly this
        // text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Takes the next activity started from a and fails the test if there is none. Each call
     * consumes one started intent, so two calls in a row read two different starts.
     */
    static Intent next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The texts a view draws, e.g. a calendar's day marks. */
    static String drawn(View v) {
        // Robolectric's shadow canvas records each drawText call instead of producing pixels, so
        // the bitmap only gives the canvas a size. The recorded strings are joined with a space
        // after each one, so a day mark "+2" shows up as "+2 ".
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append(' ');
        return texts.toString();
    }

    /** Signing marks today on the calendar; the screen opened again shows today signed. */
    @Test
    public void signInOncePerDay() {
        logIn("13800000002", "abc123");
        UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        RecyclerView tasks = account.findViewById(R.id.user_account_recycler);
        // The coin-task list has seven rows once loaded, and row 0 is the sign-in task, as
        // coinTasksOpenTheirScreens also checks.
        await(() -> tasks.getAdapter().getItemCount() == 7);
        row(tasks, 0).findViewById(R.id.mission_button).performClick();
        // The started intent is kept so that the sign screen can be built a second time with the
        // same extras.
        Intent open = next(account);
        UserSignActivity a = Robolectric.buildActivity(UserSignActivity.class, open).setup().get();
        TextView sign = a.findViewById(R.id.button_sign);
        // Waits until the sign button has a listener; a click made before that would do nothing.
        await(sign::hasOnClickListeners);
        sign.performClick();
        // The trailing space in "+2 " comes from drawn, so the check matches the whole mark and
        // not just a prefix of a longer one.
        await(() -> drawn(a.findViewById(R.id.calendarView)).contains("+2 "));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Confirms the sign-in reached the server for user "2", not just the screen.
        assertTrue(UserRecords.signedToday(server, "2"));

        // A fresh activity built from the same intent has to reload its state from the server, so
        // the assertions below show that the sign-in persisted.
        UserSignActivity again = Robolectric.buildActivity(UserSignActivity.class, open).setup().get();
        TextView info = again.findViewById(R.id.sign_info);
        await(() -> info.length() > 0);
        // The balance of 7 fits the +2 mark on a starting balance of 5, which is the balance user
        // "2" has in tooFewCoinsLeadsToTheWallet.
        assertEquals("已累计签到1天，酷币余额7", info.getText().toString());
        assertEquals("已签到", ((TextView) again.findViewById(R.id.button_sign)).getText().toString());
    }

    @Test
    public void medalCardIsShared() {
        logIn("13900000011", "review1");
        // The "page" extra of 1 selects the view on which the top button reads as the medal-share
        // action, and the test waits for that label.
        UserDataNewActivity a = Robolectric.buildActivity(UserDataNewActivity.class,
                new Intent().putExtra("page", 1)).setup().get();
        TextView top = a.findViewById(R.id.user_data_button_top_text);
        await(() -> "徽章转发".contentEquals(top.getText()));
        Finger.tap(R.id.user_data_button_top, top);
        Intent intent = next(a);
        assertEquals(ShareMedalActivity.class.getName(), intent.getComponent().getClassName());

        ShareMedalActivity card = Robolectric.buildActivity(ShareMedalActivity.class, intent).setup().get();
        // The card opens in its creator layout, with the share layout hidden.
        assertEquals(View.VISIBLE, card.findViewById(R.id.creator_layout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.share_layout).getVisibility());
        card.findViewById(R.id.share_wechat).performClick();
        // Tapping WeChat makes a request that leaves an entry in user 11's "share" inbox on the
        // server; the wait covers that request.
        await(() -> UserRecords.lastInbox(server, "share", "11") != null);
        assertEquals("badge", UserRecords.lastInbox(server, "share", "11").get("type"));
    }

    /** The poster is the page itself; sharing it draws the loaded page, which a test's WebView never loads. */
    @Test
    public void invitePageCarriesTheToken() {
        String token = logIn("13800000001", "123456");
        UserInviteActivity a = Robolectric.buildActivity(UserInviteActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_view_user_invite);
        // The login token returned by logIn is the entire query string of the invite URL, with no
        // parameter name.
        assertEquals("https://www.app.example/html/invite/invite.html?" + token, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentWithAPicture() throws Exception {
        logIn("13800000001", "123456");
        UserFeedbackActivity a = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        a.findViewById(R.id.feed_back_submit).performClick();
        // Empty content is rejected with a toast before anything is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Writes a real 8 by 8 PNG to disk so the gallery picker has an actual image file to list.
        File picture = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MeViews.mediaHolds(picture.getPath());
        ((ViewGroup) a.findViewById(R.id.feed_back_nine)).getChildAt(0).performClick();
        // The first cell of the nine-picture grid starts the gallery picker, which is built here
        // from the intent that cell started.
        Activity picker = Robolectric.buildActivity(MediaActivity.class, next(a)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker's picture list is the first child of its content root; clicking item 0
        // selects the single prepared picture.
        ListView pictures = (ListView) root.getChildAt(0);
        pictures.performItemClick(null, 0, 0);
        withText(picker.getWindow().getDecorView(), "确定").performClick();

        ((EditText) a.findViewById(R.id.feed_back_edit_text)).setText("视频加载太慢");
        a.findViewById(R.id.feed_back_submit).performClick();
        // On success the feedback screen finishes itself, so isFinishing marks the end of the
        // submit request.
        await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> feedback = UserRecords.lastInbox(server, "feedback", "1");
        // The server stores the text as a list, so its toString is the bracketed form.
        assertEquals("[视频加载太慢]", feedback.get("feedback").toString());
        assertEquals(1, ((List<?>) feedback.get("pics")).size());
    }

    @Test
    public void newFanIsReadFromMessages() {
        logIn("13800000002", "abc123");
        AtomicReference<AddFollowExpertBean> followed = new AtomicReference<>();
        // User "2" follows user "1" directly through the API. onError throws an AssertionError
        // instead of leaving the wait to run on with nothing set.
        ApiClient.getInstance().addFollowExpert(new Observer<AddFollowExpertBean>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(AddFollowExpertBean b) { followed.set(b); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        }, "1");
        await(() -> followed.get() != null);

        // Switches to user "1", the one who has just gained a fan.
        logIn("13800000001", "123456");
        AtomicReference<UserInfoBean> info = new AtomicReference<>();
        ApiClient.getInstance().getUserInfo(new Observer<UserInfoBean>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(UserInfoBean b) { info.set(b); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        });
        await(() -> info.get() != null);
        // The bell hands on the profile's unread counts.
        UserMessageActivity a = Robolectric.buildActivity(UserMessageActivity.class,
                new Intent().putExtra("msg_num", info.get().getData().getNewsNumMsg())).setup().get();
        TabLayout tabs = a.findViewById(R.id.user_message_tabs);
        // The tab label takes its count from the "msg_num" extra: one new fan gives "粉丝(1)".
        assertEquals("粉丝(1)", tabs.getTabAt(1).getText().toString());
        RecyclerView fans = a.findViewById(R.id.message_fans_recycler);
        await(() -> fans.getAdapter().getItemCount() == 1);
        // swipes to the fans page (a tab's slide would need drawn frames to move)
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.user_message_pager)).setCurrentItem(1, false);
        // Scrolls the fans list to the row for the new fan and taps that row's layout.
        Finger.tap(R.id.message_fans_layout, Finger.scrollTo(fans, "王芳"));
        assertEquals(NormalUserPageActivity.class.getName(), next(a).getComponent().getClassName());
        // Opening the fan marks the "follow" news as read on the server, and after that the tab
        // label drops its count.
        await(() -> "READED".equals(UserRecords.newsStatus(server, "1", "follow")));
        assertEquals("粉丝", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void noticesPageRefusedOnLoadMoreComesNextTime() {
        String token = logIn("13800000001", "123456");
        // Seeds 11 system notices for user "1": the first page shows 10, so exactly one notice is
        // left for a second page.
        UserRecords.systemNotices(server, "1", 11);
        MainActivity home = openHome(null);
        home.findViewById(R.id.main_tab_user).performClick();
        View bell = home.findViewById(R.id.button_userinfo_message);
        await(bell::hasOnClickListeners);
        Finger.tap(R.id.button_userinfo_message, withText(bell, "消息"));
        UserMessageActivity a = Robolectric.buildActivity(UserMessageActivity.class, next(home)).setup().get();
        RecyclerView list = shown(a, R.id.message_system_recycler);
        RefreshLayout layout = a.findViewById(R.id.message_system_layout);
        // The adapter is created asynchronously, so its null check comes before the count check.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        MeData.session(server, token, null); // the login lapses, so the second page is refused
        Finger.pullUp(list);
        // The refused load-more must still end with the layout back in RefreshState.None;
        // otherwise the second pull below could not start a new load.
        await(() -> layout.getState() == RefreshState.None);
        // Restores a valid session so that the same page can be asked for again.
        MeData.session(server, token, "1");
        Finger.pullUp(list);
        // The retry fetches the page that was refused, which brings the list from 10 to 11.
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pushOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to this app's package, and its "extras" JSON tells the push
        // receiver which screen to open.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_CLICKED_NO_ACTION).setPackage(app.getPackageName())
                .putExtra("extras", "{\"type\":\"news\",\"page\":\"2\"}"));
        // Runs the main looper so that the receiver handles the broadcast and starts its activity
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserMessageActivity.class.getName(), intent.getComponent().getClassName());
        // The "page" value from the push JSON is passed on to the message screen as a String
        // extra.
        assertEquals("2", intent.getStringExtra("page"));

        app.sendBroadcast(new Intent(MessageReceiver.ACTION_CLICKED_NO_ACTION).setPackage(app.getPackageName())
                .putExtra("extras", "{\"type\":\"people\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // A "people" push opens the home screen.
        assertEquals(com.landemex.android.HomePage.Activity.MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A question to answer: the page shows loading until its web page has loaded
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_CLICKED_NO_ACTION).setPackage(app.getPackageName())
                .putExtra("extras", "{\"type\":\"question\",\"url\":\"" + server.baseUrl() + "/answer.html\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView page = answer.findViewById(R.id.answer_webview);
        // Before any progress is reported, the loading view is showing.
        assertTrue(answer.findViewById(R.id.answer_loading).isShown());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100); // as the WebView reports the loaded page
        assertTrue(page.isShown());
        // A progress of 100 hides the loading view and shows the web page.
        assertEquals(View.GONE, answer.findViewById(R.id.answer_loading).getVisibility());
    }

    /** A VIEW link (landemex://host?query) reaches each screen that reads a link's query. */
    @Test
    public void linksOpenTheirScreens() {
        // A LinkedHashMap keeps the links in a fixed order, and each assertion's message is the
        // link itself, so a failure names the link that did not resolve.
        Map<String, Class<?>> links = new java.util.LinkedHashMap<>();
        links.put("landemex://search?key=桥梁&searchType=video", SearchPageActivity.class);
        links.put("landemex://video?vid=101&id=301&type=0", VideoPageActivity.class);
        links.put("landemex://hotspot?id=1", HotOriginActivity.class);
        links.put("landemex://expert?id=11", ExpertPageActivity.class);
        links.put("landemex://user?uid=2", NormalUserPageActivity.class);
        links.put("landemex://question?uqid=701", QuestionDetailActivity.class);
        for (Map.Entry<String, Class<?>> link : links.entrySet()) {
            // Adding CATEGORY_BROWSABLE and resolving with MATCH_DEFAULT_ONLY only matches intent
            // filters that declare both the DEFAULT and the BROWSABLE category, which is what a
            // link tapped in a browser needs.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getKey())).addCategory(Intent.CATEGORY_BROWSABLE);
            android.content.pm.ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(view, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
            assertEquals(link.getKey(), link.getValue().getName(), to.activityInfo.name);
        }
    }

    @Test
    public void coinTasksOpenTheirScreens() {
        logIn("13800000001", "123456");
        UserAccountActivity a = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        RecyclerView tasks = a.findViewById(R.id.user_account_recycler);
        await(() -> tasks.getAdapter().getItemCount() == 7);
        // Row 0 opens the sign-in screen and row 5 opens the invite screen.
        row(tasks, 0).findViewById(R.id.mission_button).performClick();
        assertEquals(UserSignActivity.class.getName(), next(a).getComponent().getClassName());
        row(tasks, 5).findViewById(R.id.mission_button).performClick();
        assertEquals(UserInviteActivity.class.getName(), next(a).getComponent().getClassName());

        row(tasks, 3).findViewById(R.id.mission_button).performClick();
        // Row 3 does not start a screen for user "1". It shows a dialog saying that only certified
        // practitioners can post updates.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只有认证的从业者才能发表动态"));
    }
}
