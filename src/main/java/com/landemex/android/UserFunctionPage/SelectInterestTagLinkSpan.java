/*
 * Clickable span on the interest-tag screen that is drawn in the accent colour. A tap either
 * closes the screen or opens MainActivity, depending on finishOnClick.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.R;

class SelectInterestTagLinkSpan extends ClickableSpan {
    final SelectInteretTagActivity selectTagActivity;
    /**
     * True finishes the current SelectInteretTagActivity. False starts MainActivity on top of it
     * without finishing it.
     */
    final boolean finishOnClick;

    SelectInterestTagLinkSpan(SelectInteretTagActivity selectTagActivity, boolean finishOnClick) {
        this.selectTagActivity = selectTagActivity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(View view) {
        if (finishOnClick) {
            selectTagActivity.finish();
        } else {
            selectTagActivity.startActivity(new Intent(selectTagActivity, MainActivity.class));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(selectTagActivity.getResources().getColor(R.color.colorAccent));
    }
}
