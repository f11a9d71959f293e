/*
 * Only afterTextChanged does work: it shows the edited text's length as a bare number, e.g. "12"
 * after twelve characters, then calls the activity's updateSubmitButtonColor.
 */
package com.landemex.android.AliLive;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the description's length and updates the submit button colour.
 */
class DescWatcher implements TextWatcher {
    final LivePushConfigActivity activity;

    DescWatcher(LivePushConfigActivity activity) {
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
        activity.descCountView.setText(String.valueOf(s.length()));
        activity.updateSubmitButtonColor();
    }
}
