/*
 * Drives the keyword screen from the input field. Any edit first clears the selected state of
 * every tag. The resulting text then chooses between the default keyword panels and a suggestion
 * list from the server. Each new non-empty text, other than lastKeyword, starts one checkKeywords
 * request, and its own KeywordSearchObserver fills a new list.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.landemex.android.R;

import app.net.api.ApiClient;

import java.util.ArrayList;

/**
 * TextWatcher实现
 */
class KeywordTextWatcher implements TextWatcher {
    final SelectKeywordActivity activity;

    KeywordTextWatcher(SelectKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        //去除已点中的tag
        for (int idx = 0; idx < activity.tagSelected.size(); idx++) {
            if (activity.tagSelected.get(idx)) {
                TextView tagView = activity.tagViews.get(idx);
                tagView.setText(tagView.getText().toString().replace(" ×", ""));
                activity.tagSelected.set(idx, false);
                tagView.setBackgroundResource(R.drawable.tag_normal);
                tagView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, or text equal to activity.lastKeyword, shows the type and flow panels, hides
        // the suggestions and sends no request.
        if (s.length() == 0 || s.toString().equals(activity.lastKeyword)) {
            //显示keywordFlow
            activity.keywordList.setVisibility(View.GONE);
            activity.keywordType.setVisibility(View.VISIBLE);
            activity.keywordFlow.setVisibility(View.VISIBLE);

            return;
        }

        activity.keywordList.setVisibility(View.VISIBLE);
        activity.keywordType.setVisibility(View.GONE);
        activity.keywordFlow.setVisibility(View.GONE);

        // A separate list per request keeps one query's keywords from mixing into another query's
        // adapter.
        ArrayList list = new ArrayList();
        KeywordSearchObserver keywordSearchObserver = new KeywordSearchObserver(this, list);
        ApiClient.getInstance().checkKeywords(keywordSearchObserver, s.toString());
    }
}
