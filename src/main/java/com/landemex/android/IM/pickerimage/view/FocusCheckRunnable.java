/*
 * Deferred check that shows the keyboard through UIView when the target has focus, or whenever no
 * target was given.
 */
package com.landemex.android.IM.pickerimage.view;

import android.view.View;

class FocusCheckRunnable
implements Runnable {
    final UIView view;
    final View target;

    FocusCheckRunnable(UIView uIView, View view) {
        this.view = uIView;
        this.target = view;
    }

    @Override
    public void run() {
        if (this.target == null || this.target.isFocused()) {
            this.view.showKeyboard(true);
        }
    }
}
