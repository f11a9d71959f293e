package com.landemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.UserFunctionPage.LoginActivity;
import com.landemex.android.Utils.Utility.AppPreferences;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.api.ApiClient;
import backend.ApiServer;
import backend.GettingInBackend;

/**
 * Jobs run against the backend stand-in on loopback: it starts before the app's ApiClient is
 * first loaded, and the app reaches it through -Dlandemex.baseUrl. Surefire gives each test
 * class its own JVM, so the app's singletons and the backend's data start fresh per class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static ApiServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new ApiServer(0).start();
        System.setProperty("landemex.baseUrl", server.baseUrl());
        System.setProperty("landemex.playAuthHost", server.baseUrl() + "/playauth");
        System.setProperty("landemex.weiboHost", server.baseUrl());
        System.setProperty("landemex.wechatHost", server.baseUrl());
    }

    private static final List<ActivityController<MainActivity>> homes = new ArrayList<>();

    /**
     * Opens home (the intent may be null). It closes after the test, as the next home the app
     * starts on a new task closes the one before: its tab switcher is one per app.
     */
    protected static MainActivity openHome(Intent intent) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        homes.add(home);
        return home.get();
    }

    @After
    public void closeHomesAfterTheTest() {
        closeHomes();
    }

    private static void closeHomes() {
        for (ActivityController<MainActivity> home : homes) home.pause().stop().destroy();
        homes.clear();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on a pool thread). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's view once it is there (tab fragments come with the screen's first answer). */
    protected static <T extends View> T shown(Activity screen, int id) {
        await(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /**
     * Logs a seed user in on the account login screen; home, as the login opens it, takes the
     * login, and its Me tab stores the user's profile (uid, certification) as it reads it. The
     * device starts as a logout leaves it.
     */
    protected static String logIn(String phone, String password) {
        closeHomes();
        AppPreferences.getInstance().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.text_username)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        String token = ApiClient.getInstance().getToken();
        String uid = GettingInBackend.uidOf(server, token);
        await(() -> uid.equals(AppPreferences.getInstance().get("uid", "")));
        main.pause().stop().destroy();
        return token;
    }
}
