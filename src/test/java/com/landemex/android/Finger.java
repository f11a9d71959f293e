package com.landemex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Taps as a finger does: a touch at the middle of what shows (a text, an image), sent through
 * the window's views, so it reaches the view the code listens on only if that view has size there.
 */
public final class Finger {

    private Finger() { }

    /** Taps the shown view, after checking that the view with the id the code listens on holds it and has size. */
    public static void tap(int target, View shown) {
        View holder = shown;
        while (holder != null && holder.getId() != target) {
            holder = holder.getParent() instanceof View ? (View) holder.getParent() : null;
        }
        assertTrue("what shows lies outside the view the code listens on", holder != null);
        settle();
        assertTrue("the view the code listens on has no size", holder.getWidth() > 0 && holder.getHeight() > 0);
        tap(shown);
    }

    /** Touches the middle of the shown view through its window. */
    public static void tap(View shown) {
        settle();
        assertTrue("nothing shows there", shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        if (!onScreen(shown)) {
            // scrolls it into the window, as a person would before tapping
            shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
            settle();
        }
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        View window = shown.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Swipes the list up half a screen at a time until a view showing the text is wholly on screen. */
    public static TextView scrollTo(View list, String text) {
        for (int i = 0; i < 200; i++) {
            settle();
            TextView seen = find(list, text);
            if (seen != null && onScreen(seen)) return seen;
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight() / 2);
            else list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Swipes the list to its end, then drags it up from there, as a finger pulls for more. */
    public static void pullUp(View list) {
        for (int i = 0; i < 200 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            settle();
        }
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() / 2f;
        View window = list.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y - list.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y - list.getHeight() / 2f, 0));
        settle();
    }

    /** The shown text view whose text, trimmed, is this one, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean onScreen(View v) {
        Rect seen = new Rect();
        return v.getGlobalVisibleRect(seen) && seen.width() == v.getWidth() && seen.height() == v.getHeight();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
