/*
 * Forwards device orientation degrees from OrientationEventListener to one optional listener,
 * dropping ORIENTATION_UNKNOWN readings; events arrive only after the inherited enable() has been
 * called.
 */
package com.landemex.android.Utils.Utility;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationWatcher extends OrientationEventListener {

    public interface OrientationListener {
        void onOrientation(int degree);
    }

    private OrientationListener listener;

    public OrientationWatcher(Context context) {
        super(context);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degree) {
        if (degree == ORIENTATION_UNKNOWN) return;
        if (listener != null) {
            listener.onOrientation(degree);
        }
    }
}
