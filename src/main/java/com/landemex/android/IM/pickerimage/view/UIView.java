/*
 * A LinearLayout whose handleClick captures the currently focused view and, 200 ms later, passes
 * it to a FocusCheckRunnable; showKeyboard opens or hides the soft keyboard.
 */
package com.landemex.android.IM.pickerimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * 点击后若输入框仍有焦点，弹出软键盘。
 */
public class UIView extends LinearLayout {
    public UIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new UIViewClickListener(this));
    }

    void handleClick() {
        // findFocus() is read at click time, before the delay, and is null when no child has
        // focus.
        postDelayed(new FocusCheckRunnable(this, findFocus()), 200);
    }

    void showKeyboard(boolean show) {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = findFocus();
        if (show) {
            // Falls back to the layout itself when nothing is focused, so showSoftInput always
            // gets a view.
            manager.showSoftInput(focus != null ? focus : this, 0);
        } else {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
