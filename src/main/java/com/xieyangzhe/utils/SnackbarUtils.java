/*
 * Builder for a Snackbar. The setters only store fields and return this for chaining. show() reads
 * them all at once. Unset values stay at their defaults: a null message, background resource 0,
 * margin 0 and duration 0 (LENGTH_LONG).
 */
package com.xieyangzhe.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

/** Snackbar builder: collects the settings, then show() makes and shows the bar. */
public class SnackbarUtils {

    /**
     * The view Snackbar.make uses to find a parent to attach the bar to.
     */
    private final View view;
    private String message;
    private int bgResource;
    private int bottomMargin;
    private int duration;
    private String actionText;
    private int actionColor;
    private View.OnClickListener actionListener;

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(String message) {
        this.message = message;
        return this;
    }

    public SnackbarUtils setBgResource(int bgResource) {
        this.bgResource = bgResource;
        return this;
    }

    public SnackbarUtils setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    /** A Snackbar duration: LENGTH_INDEFINITE (-2), LENGTH_SHORT (-1) or LENGTH_LONG (0). */
    public SnackbarUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarUtils setAction(String text, int color, View.OnClickListener listener) {
        actionText = text;
        actionColor = color;
        actionListener = listener;
        return this;
    }

    public Snackbar show() {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        View bar = snackbar.getView();
        // A resource of 0 clears the bar's background rather than keeping the default.
        bar.setBackgroundResource(bgResource);
        ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).bottomMargin = bottomMargin;
        // The action is added only when text was given; its colour is applied first.
        if (actionText != null) {
            snackbar.setActionTextColor(actionColor).setAction(actionText, actionListener);
        }
        snackbar.show();
        // Returned so the caller can dismiss or update the bar.
        return snackbar;
    }
}
