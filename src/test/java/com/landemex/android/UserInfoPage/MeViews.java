/*
 * Static view helpers shared by the profile, collection and contribution tests. all walks a view
 * tree in pre-order, and text, click, clickRow and edit build on it to find views by what they
 * show. startFromMe reaches a screen through the home's me tab. mediaHolds fakes the device's
 * media store for the gallery picker. Every lookup returns the first match in child order, so a
 * first hit or an index depends on how the layout is nested.
 */
package com.landemex.android.UserInfoPage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.Layout.MySettingItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/** Finds views the way a person sees them: by their text. */
public class MeViews {

    /** Opens the home's "me" tab, taps the entry with the id, and starts the screen it opens. */
    public static <T extends Activity> T startFromMe(int entry, Class<T> screen) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity home = controller.get();
        home.findViewById(R.id.main_tab_user).performClick();
        // Idling runs what the tab switch posted. Clearing the started list makes the next read
        // return the entry's own launch, not anything the home started earlier.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        View v = home.findViewById(entry);
        (v instanceof MySettingItem ? ((MySettingItem) v).getmRootLayout() : v).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // If the entry launched nothing, next is null and this line throws. A wrong screen fails
        // with the launched intent in the message.
        if (!next.getComponent().getClassName().equals(screen.getName())) throw new AssertionError("opened " + next);
        // The home is taken down before the target is built, so only the target screen stays
        // active.
        controller.pause().stop().destroy();
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Collects the root and every descendant that is an instance of the type, parents before
     * children and children in index order.
     */
    public static List<View> all(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    public static TextView text(View root, String text) {
        for (View v : all(root, TextView.class)) {
            // Exact string equality, and the first match wins. The result is null when nothing
            // matches, which makes click throw.
            if (((TextView) v).getText().toString().equals(text)) return (TextView) v;
        }
        return null;
    }

    public static void click(View root, String text) {
        text(root, text).performClick();
    }

    /** Taps the list row that shows the text. */
    public static void clickRow(View root, String text) {
        View v = text(root, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    public static EditText edit(View root, int index) {
        // The index counts EditTexts in pre-order within the root.
        return (EditText) all(root, EditText.class).get(index);
    }

    /** Makes the device's media store (images and videos) hold one file, as the gallery lists it. */
    public static void mediaHolds(String path) {
        // The provider is registered under the "media" authority, so queries to that authority
        // reach it.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                // The cursor takes the caller's projection and gets one row holding the path.
                // MatrixCursor.addRow needs one value per column, so this fits a one-column
                // projection.
                MatrixCursor c = new MatrixCursor(p);
                c.addRow(new Object[]{path});
                return c;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }
}
