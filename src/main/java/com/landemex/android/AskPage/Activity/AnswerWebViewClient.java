/*
 * Keeps http and https links inside the same WebView. Any other non-null URL is sent to the system
 * as an ACTION_VIEW intent, for example a "tel:" or "mailto:" link.
 */
package com.landemex.android.AskPage.Activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnswerWebViewClient extends WebViewClient {
    final AnswerActivity activity;
    AnswerWebViewClient(AnswerActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null){
            // A null URL returns false, so WebView handles the load itself.
            return false;
        }

        try {
            if (url.startsWith("http:")||url.startsWith("https:") ) {
                view.loadUrl(url);
                return true;
            }else{
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
