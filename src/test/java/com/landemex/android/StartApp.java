/*
 * Starts the app from the manifest's launcher activity under Robolectric against a local
 * ApiServer, then follows each activity the current screen starts, up to ten screens. For each
 * screen it advances the main looper in step with real time for up to 3 s, prints every visible
 * non-empty text through texts and, when PNG is true, renders the decor view to a file through
 * png. Runner must switch on native graphics before Robolectric sets up, and the host properties
 * must be set before the clients that read them are loaded.
 */
package com.landemex.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README "Start"): the backend stand-in on loopback, then the manifest's launcher and
 * each activity it goes on to, printing each screen's texts and, where native graphics loads
 * (x86_64), writing target/screens/N-Name.png. Not a *Test: only the "start" profile runs it.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /**
     * True only on amd64 or x86_64 JVMs; this one flag gates both the native graphics mode and the
     * writing of screenshots.
     */
    static final boolean PNG = "amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch"));

    /** Native graphics only where its library exists; elsewhere the default, texts only. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // The static initializer runs when the runner class loads, which is before Robolectric
            // reads the property for this test class.
            if (PNG) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> c) throws InitializationError {
            super(c);
        }
    }

    @Test
    public void start() throws Exception {
        // The server is started first because its baseUrl feeds every host property set below.
        ApiServer server = new ApiServer(0).start();
        // Read by ApiClient (and the other hosts' clients) when first loaded, which is after this.
        System.setProperty("landemex.baseUrl", server.baseUrl());
        System.setProperty("landemex.playAuthHost", server.baseUrl() + "/playauth");
        System.setProperty("landemex.weiboHost", server.baseUrl());
        System.setProperty("landemex.wechatHost", server.baseUrl());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            List<ActivityController<? extends Activity>> live = new ArrayList<>();
            // The chain stops when a screen starts nothing within its wait, or after the tenth
            // screen, so a screen that keeps starting others cannot loop forever.
            for (int n = 1; intent != null && n <= 10; n++) {
                // A CLEAR_TASK intent ends the task, so every activity still held is paused,
                // stopped and destroyed, and the list emptied, before the new activity is built.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> c : live) c.pause().stop().destroy();
                    live.clear();
                }
                // The activity class is loaded by the name in the intent's component and must be
                // an Activity subclass, or asSubclass throws.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
                live.add(c);
                Activity a = c.get();
                // The clock keeps pace with real time (the server's answers) until the screen
                // starts the next activity or 3 s have passed.
                Intent next = null;
                // Each round sleeps 100 ms of wall time and then idles the looper by 100 ms, so
                // server replies and delayed tasks both progress; 30 rounds make the 3 s cap.
                for (int i = 0; i < 30 && next == null; i++) {
                    Thread.sleep(100);
                    main.idleFor(Duration.ofMillis(100));
                    next = shadowOf(a).getNextStartedActivity();
                }
                System.out.println("== screen " + n + ": " + cls.getName() + (PNG ? "  (target/screens/" + n + "-" + cls.getSimpleName() + ".png)" : ""));
                View decor = a.getWindow().getDecorView();
                for (String t : texts(decor, new ArrayList<>())) System.out.println("   " + t);
                if (PNG) png(decor, new File("target/screens/" + n + "-" + cls.getSimpleName() + ".png"));
                intent = next;
            }
        } finally {
            // Stopped in finally so that a failure on any screen still shuts the server down.
            server.stop();
        }
    }

    static List<String> texts(View v, List<String> out) {
        // isShown and getGlobalVisibleRect together keep only texts that are visible and have some
        // area on screen; empty texts are skipped.
        if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect())
                && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            // Each parent is visited before its children, in child order, so the texts print in
            // tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    static void png(View decor, File file) throws Exception {
        DisplayMetrics dm = decor.getResources().getDisplayMetrics();
        // The decor is measured and laid out at the display size from the @Config qualifiers so
        // that getWidth and getHeight give the bitmap its size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/screens on first use, so the directory need not exist beforehand.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
