/*
 * Decides which links the withdrawal WebView follows: http and https links load inside the same
 * view, and a link containing the account marker closes the activity. Every other link returns
 * false and gets the WebView's default handling.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WithdrawalWebViewClient extends WebViewClient {

    final WithdrawalActivity activity;

    WithdrawalWebViewClient(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null url gets default handling.
        if (url == null) {
            return false;
        }
        // Returning true tells the WebView the link was handled here; an exception falls back to
        // default handling.
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            } else if (url.contains("pda://pushToOtherVc/account")) {
                // the page asks to go back to the account screen
                activity.finish();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
