/*
 * Text watcher for LivePushConfigActivity's title box that, after every edit, asks the activity to
 * recompute the submit button colour; unlike DescWatcher it shows no count.
 */
package com.landemex.android.AliLive;

import android.text.Editable;
import android.text.TextWatcher;

class TitleWatcher implements TextWatcher {
    final LivePushConfigActivity activity;

    TitleWatcher(LivePushConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButtonColor();
    }
}
