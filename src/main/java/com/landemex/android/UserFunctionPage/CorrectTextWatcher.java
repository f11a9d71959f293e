/*
 * Rewrites the counter label from the field's length after every edit of the correction text.
 */
package com.landemex.android.UserFunctionPage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the character counter under the correction text up to date, e.g. "30/500".
 */
class CorrectTextWatcher implements TextWatcher {
    final CorrectActivity activity;

    CorrectTextWatcher(CorrectActivity activity) {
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
        // Only the count is shown, and this watcher does not limit length, so 512 characters would
        // read "512/500".
        activity.countText.setText(s.length() + "/500");
    }
}
