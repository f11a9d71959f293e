package com.landemex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.landemex.android.Utils.GsonBean.AppLoginBean;
import com.landemex.android.Utils.Utility.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.net.api.ApiClient;
import backend.ApiServer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
        System.setProperty("landemex.playAuthHost", server.baseUrl());
        System.setProperty("landemex.weiboHost", server.baseUrl());
        System.setProperty("landemex.wechatHost", server.baseUrl());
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

    /** Logs a seed user in through the app's own call and keeps the login as the login screen does. */
    protected static String logIn(String phone, String password) {
        AtomicReference<AppLoginBean> result = new AtomicReference<>();
        ApiClient.getInstance().appLogin(new Observer<AppLoginBean>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(AppLoginBean bean) { result.set(bean); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        }, phone, password);
        await(() -> result.get() != null);
        String token = result.get().getData();
        AppPreferences.getInstance().put("tourist", false);
        AppPreferences.getInstance().put("telephone", phone);
        AppPreferences.getInstance().put("password", password);
        AppPreferences.getInstance().put("login_status", true);
        AppPreferences.getInstance().put("token", token);
        ApiClient.getInstance().setToken(token);
        return token;
    }
}
