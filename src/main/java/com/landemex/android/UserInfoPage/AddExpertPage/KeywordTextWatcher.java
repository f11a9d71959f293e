/*
 * Drives the keyword search on the keyword selection screen as the user types. Any text change
 * first clears the deletion mark from every marked tag. After the change, empty text or text equal
 * to the activity's currentKeyword brings back the type label and the recommendation flow. Any
 * other text shows the suggestion list and sends a search, with a new list and a new
 * KeywordObserver to fill it.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.landemex.android.R;

import app.net.api.ApiClient;

import java.util.ArrayList;

class KeywordTextWatcher implements TextWatcher {
    final SelectKeywordAddActivity activity;

    KeywordTextWatcher(SelectKeywordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Undoes the first-click deletion mark by removing " ×", resetting the flag and restoring
        // the normal look, so typing cancels any pending delete.
        for (int i = 0; i < activity.tagSelected.size(); i++) {
            if (activity.tagSelected.get(i)) {
                TextView t = (TextView) activity.tagViews.get(i);
                t.setText(t.getText().toString().replace(" \u00d7", ""));
                activity.tagSelected.set(i, false);
                t.setBackgroundResource(R.drawable.tag_normal);
                t.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Matching currentKeyword counts as no search, e.g. text set to that value is not searched
        // again.
        if (s.length() == 0 || s.toString().equals(activity.currentKeyword)) {
            activity.keywordList.setVisibility(View.GONE);
            activity.keywordType.setVisibility(View.VISIBLE);
            activity.keywordFlow.setVisibility(View.VISIBLE);
            return;
        }

        activity.keywordList.setVisibility(View.VISIBLE);
        activity.keywordType.setVisibility(View.GONE);
        activity.keywordFlow.setVisibility(View.GONE);
        // Each query gets its own list and observer, so results from an earlier search are never
        // added to this one's list.
        ArrayList keywordList = new ArrayList<>();
        KeywordObserver o = new KeywordObserver(this, keywordList);
        ApiClient.getInstance().checkKeywords(o, s.toString());
    }
}
