/*
 * Keeps SelectTitleAddActivity's title search in step with its search box. Each edit first clears
 * every selected tag in onTextChanged, then afterTextChanged picks which panel shows; a query goes
 * out through ApiClient with a TitleListObserver holding this watcher and a new empty list.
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

/**
 * Drives the title search. Empty text, or text equal to keywordCache, shows the preset types and the
 * flow; any other text queries checkTitles.
 */
class SearchTextWatcher implements TextWatcher {
    final SelectTitleAddActivity activity;

    SearchTextWatcher(SelectTitleAddActivity selectTitleActivity) {
        this.activity = selectTitleActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // tagSelected and tagViews are read by the same index, so tagViews needs at least as many
        // entries.
        for (int idx = 0; idx < this.activity.tagSelected.size(); idx++) {
            if (this.activity.tagSelected.get(idx)) {
                TextView tagView = this.activity.tagViews.get(idx);
                // A selected tag carries a trailing " ×"; dropping it, along with the flag,
                // background and colour, returns the tag to its unselected look.
                tagView.setText(tagView.getText().toString().replace(" \u00D7", ""));
                this.activity.tagSelected.set(idx, false);
                tagView.setBackgroundResource(R.drawable.tag_normal);
                tagView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0 || s.toString().equals(this.activity.keywordCache)) {
            this.activity.titleListView.setVisibility(View.GONE);
            this.activity.titleTypeLabel.setVisibility(View.VISIBLE);
            this.activity.titleFlow.setVisibility(View.VISIBLE);
        } else {
            // The list takes the place of the label and the flow, the reverse of the branch above.
            this.activity.titleListView.setVisibility(View.VISIBLE);
            this.activity.titleTypeLabel.setVisibility(View.GONE);
            this.activity.titleFlow.setVisibility(View.GONE);
            ArrayList tagList = new ArrayList<>();
            TitleListObserver observer = new TitleListObserver(this, tagList);
            ApiClient.getInstance().checkTitles(observer, s.toString());
        }
    }
}
