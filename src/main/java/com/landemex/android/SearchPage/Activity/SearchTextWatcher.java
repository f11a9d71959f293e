package com.landemex.android.SearchPage.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While the box has focus, typed text asks for suggestions and shows their list; an emptied box
 * goes back to the history.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchPageActivity activity;

    SearchTextWatcher(SearchPageActivity activity) {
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
        if (!activity.searchEditText.hasFocus()) {
            return;
        }
        if (s.toString().trim().isEmpty()) {
            activity.showHistoryView();
        } else {
            activity.showResultView();
            activity.saveKeyword(s.toString().trim());
        }
    }
}
