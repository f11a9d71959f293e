/*
 * Detects the soft keyboard opening and closing from global layout passes of a root view and
 * notifies registered listeners. On each pass it compares the root view's height with the visible
 * window frame and takes the difference as the keyboard height. keyboardShown holds the last
 * reported state, so listeners hear about each change once rather than on every layout.
 */
package com.landemex.android.Utils.Utility;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onShown(int keyboardHeight);

        void onHidden();
    }

    private int keyboardHeight;
    private boolean keyboardShown;

    private final View rootView;
    private final List<KeyboardListener> listeners = new LinkedList<>();

    /**
     * Pass true when the keyboard is already open, otherwise the first layout with it open reports
     * onShown; the watcher registers itself on the root's tree observer right away.
     */
    public KeyboardHeightWatcher(View root, boolean keyboardShown) {
        rootView = root;
        this.keyboardShown = keyboardShown;

        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardHeightWatcher(View root) {
        this(root, false);
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = rootView.getRootView().getHeight();
        // With a 1920-pixel root and a visible frame 1100 high, heightDiff is 820 and counts as
        // shown; a difference of exactly 100 changes neither state.
        int heightDiff = screenHeight - (r.bottom - r.top);

        if (!keyboardShown && heightDiff > 100) {
            keyboardShown = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardShown && heightDiff < 100) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (KeyboardListener l : listeners) {
            // Null entries added through addListener are skipped.
            if (l != null) {
                l.onShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener l : listeners) {
            if (l != null) {
                l.onHidden();
            }
        }
    }
}
