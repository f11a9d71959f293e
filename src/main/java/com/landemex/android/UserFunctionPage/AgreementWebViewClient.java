/*
 * Routes link taps inside the agreement WebView. http and https URLs load in the same view, while
 * any other scheme is sent to the system as an ACTION_VIEW intent started from the owning
 * AgreementActivity.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
    final AgreementActivity agreementActivity;

    AgreementWebViewClient(AgreementActivity agreementActivity) {
        this.agreementActivity = agreementActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for a null URL lets the WebView handle the navigation itself.
        if (url == null)
            return false;
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            // Schemes such as tel: or mailto: go to another app; if none can handle the intent,
            // startActivity throws and the catch returns false, leaving the URL to the WebView.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            agreementActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
