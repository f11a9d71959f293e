/*
 * Rewrites the counter label below the feedback text from the field's length after every edit.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the character counter under the feedback text up to date, e.g. "30/500".
 */
class FeedbackTextWatcher implements TextWatcher {
    final UserFeedbackActivity activity;

    FeedbackTextWatcher(UserFeedbackActivity activity) {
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
        // The 500 is fixed text, and this watcher does not cut input, so 520 characters would read
        // "520/500".
        activity.textNum.setText(s.length() + "/500");
    }
}
