/*
 * TextWatcher that, after each change, rewrites the activity's textNum as the current length over
 * 500; the other two callbacks do nothing.
 */
package com.landemex.android.SubmitPage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the character counter under the description box up to date, e.g. "12/500".
 */
class DescriptionTextWatcher implements TextWatcher {
    final SubmitVideoActivity activity;

    DescriptionTextWatcher(SubmitVideoActivity activity) {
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
        // Counts the whole text, not just the change, so pastes and deletions are covered too; 500
        // is only displayed here, not enforced.
        activity.textNum.setText(s.length() + "/500");
    }
}
