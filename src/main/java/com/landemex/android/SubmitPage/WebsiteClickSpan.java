/*
 * A clickable span in the upload tip that opens a fixed web address through a view intent and is
 * drawn in the app's primary color.
 */
package com.landemex.android.SubmitPage;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

/**
 * The website named in the upload tip; a tap opens it in the browser.
 */
class WebsiteClickSpan extends ClickableSpan {
    final SubmitVideoActivity activity;

    WebsiteClickSpan(SubmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An ACTION_VIEW intent with an http Uri lets the system choose any app that handles web
        // links.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://VideoPortal.example")));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link styling first, and then the color is replaced.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.colorPrimary));
    }
}
