/*
 * Forwards each click to UIView.handleClick, ignoring which view was clicked.
 */
package com.landemex.android.IM.pickerimage.view;

import android.view.View;

class UIViewClickListener
implements View.OnClickListener {
    final UIView view;

    UIViewClickListener(UIView uIView) {
        this.view = uIView;
    }

    @Override
    public void onClick(View view) {
        this.view.handleClick();
    }
}
