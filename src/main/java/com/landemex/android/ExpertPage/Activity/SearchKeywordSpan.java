/*
 * Clickable text span that opens SearchPageActivity with its keyword as the "key" extra, drawn in
 * a fixed color with no underline. It reaches the activity through the ExpertDetailObserver
 * holder.
 */
package com.landemex.android.ExpertPage.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.SearchPage.Activity.SearchPageActivity;

class SearchKeywordSpan extends ClickableSpan {

    final ExpertDetailObserver holder;
    final String keyword;

    SearchKeywordSpan(ExpertDetailObserver holder, String keyword) {
        super();
        this.holder = holder;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.activity, SearchPageActivity.class);
        intent.putExtra("key", keyword);
        holder.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the paint's link color and underline, and both are then replaced with this
        // span's own style.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#109EFF"));
    }
}
