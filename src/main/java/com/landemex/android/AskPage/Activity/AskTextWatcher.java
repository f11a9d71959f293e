/*
 * Only afterTextChanged acts: it writes the current length and the fixed 500 into AskActivity's
 * countView; this watcher does not cap the text, so 501 characters read "501/500".
 */
package com.landemex.android.AskPage.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the character counter under the question box up to date, e.g. "12/500".
 */
class AskTextWatcher implements TextWatcher {
    final AskActivity activity;

    AskTextWatcher(AskActivity activity) {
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
        activity.countView.setText(s.length() + "/500");
    }
}
