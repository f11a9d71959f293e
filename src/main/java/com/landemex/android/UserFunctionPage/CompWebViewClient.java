/*
 * Decides where CompActivity's WebView sends clicked links. http and https links load in the same
 * WebView, while any other scheme is handed to the system as an ACTION_VIEW intent.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CompWebViewClient extends WebViewClient {
    final CompActivity activity;

    CompWebViewClient(CompActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) return false;
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
