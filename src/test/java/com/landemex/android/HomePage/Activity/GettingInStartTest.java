/*
 * Checks what the launch screen, WelcomeActivity, does as the app opens, against the backend
 * started by the base class. Each test first sets AppPreferences, because the screen reads the
 * stored login state, phone, password and token as it starts. It then waits on a preference change
 * or a toast, moves the main looper clock past the screen's delays, and checks which screen is
 * started next. The tests cover a stored login that succeeds, a stored password the backend
 * refuses, a reconnect broadcast while logged out, and a first start with empty preferences.
 */
package com.landemex.android.HomePage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.UserInfoPage.MeViews;
import com.landemex.android.UserInfoPage.Activity.AboutActivity;
import com.landemex.android.Utils.Utility.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.GettingInBackend;

/** Opening the app (version check, silent re-login with the stored login or a tourist login, then home). */
public class GettingInStartTest extends JobTestBase {

    /**
     * Sets up a logged-in device with a fixed phone and the given password, then builds the
     * welcome screen. Tests pass "123456" for the login that succeeds and "654321" for the refused
     * one.
     */
    private static WelcomeActivity open(String password) {
        AppPreferences.getInstance().put("login_status", true);
        AppPreferences.getInstance().put("telephone", "(86)13800000001");
        AppPreferences.getInstance().put("password", password);
        // The token is emptied so that a later wait can tell when the silent re-login has stored a
        // fresh one.
        AppPreferences.getInstance().put("token", "");
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void storedLoginOpensHomeLoggedIn() {
        WelcomeActivity welcome = open("123456");
        await(() -> !"".equals(AppPreferences.getInstance().get("token", "")));
        // The looper is paused, and idle() alone runs only tasks that are already due. Moving the
        // clock 1.5 s ahead also runs the delayed tasks, among them the start of the next screen
        // read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((boolean) AppPreferences.getInstance().get("login_status", false));
        // The stored token must resolve to uid "1" on the backend, so the login the screen made is
        // the stored account's.
        assertEquals("1", GettingInBackend.uidOf(server, (String) AppPreferences.getInstance().get("token", "")));
        assertTrue(welcome.isFinishing());

        // Home's Me tab shows who is logged in and their figures; its certification entry opens the application.
        MainActivity home = openHome(next);
        Finger.tap(home.findViewById(R.id.main_tab_user));
        TextView name = home.findViewById(R.id.user_info_name);
        TextView balance = home.findViewById(R.id.user_info_item_six).findViewById(R.id.tv_righttext);
        // Waits for the Me tab to load the profile: the name, and the right-hand text of the sixth
        // item showing a balance of "100".
        await(() -> "李明".contentEquals(name.getText()) && balance.isShown() && "100".contentEquals(balance.getText()));
        // The status row is found through its 申请认证 label and tapped by its id.
        Finger.tap(R.id.layout_user_info_status_click, Finger.find(home.getWindow().getDecorView(), "申请认证"));
        assertEquals(ApplyExpertActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPasswordOpensAdActivity() {
        WelcomeActivity welcome = open("654321");
        // The refusal is acted on 500 ms after it arrives, before home is due.
        await(() -> {
            // Moves the clock 10 ms at a time and stops at the first toast. One long idleFor could
            // also run the later start of home, so the screen chosen right after the refusal would
            // be lost.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return ShadowToast.getTextOfLatestToast() != null;
        });
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK must be set, so AdActivity starts with no earlier screen kept under it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("登录信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The default is true, so a missing key fails here just as a kept login would.
        assertFalse((boolean) AppPreferences.getInstance().get("login_status", true));
    }

    @Test
    public void reconnectRechecksVersionWhenLoggedOut() {
        // The welcome screen's check failed ("tried"); the network comes back while logged out.
        AppPreferences.getInstance().put("tried", true);
        AppPreferences.getInstance().put("login_status", false);
        // Publishes release "9.9.9" on the backend so that the recheck has a version to find and
        // store.
        GettingInBackend.release(server, "9.9.9");
        Robolectric.buildActivity(AboutActivity.class).setup();
        // Builds a connected Wi-Fi NetworkInfo and sends it as EXTRA_NETWORK_INFO with the
        // CONNECTIVITY_ACTION broadcast, which the app's receiver gets on the main looper.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        // The recheck shows itself as a dialog, and the version it read is stored under "version".
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("9.9.9", AppPreferences.getInstance().get("version", ""));
    }

    @Test
    public void freshInstallEntersAsATourist() {
        // Clearing every preference leaves no login, no password and no tourist flag, so the
        // screen has to make a tourist login.
        AppPreferences.getInstance().clear();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        await(() -> (boolean) AppPreferences.getInstance().get("tourist", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity home = openHome(shadowOf(welcome).getNextStartedActivity());
        home.findViewById(R.id.main_tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the 我的钱包 row inside the sixth item. A tourist gets a dialog instead of the wallet,
        // and its 去登录 button must start PhoneLoginActivity.
        Finger.tap(R.id.rootLayout, Finger.find(home.findViewById(R.id.user_info_item_six), "我的钱包"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(MeViews.text(dialog, "游客状态不能查看我的钱包"));
        MeViews.click(dialog, "去登录");
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
