/*
 * Makes a span of the feedback page's text clickable. A tap starts ACTION_DIAL with a fixed tel:
 * URI. Drawing keeps the default link style but recolors it with the accent color.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

/**
 * The service hotline in the feedback text: a tap opens the dialer with that number.
 */
class ServiceHotlineSpan extends ClickableSpan {
    final UserFeedbackActivity activity;

    ServiceHotlineSpan(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-12345678")));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.colorAccent));
    }
}
