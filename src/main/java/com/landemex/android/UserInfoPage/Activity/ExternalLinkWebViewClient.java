/*
 * Chooses where each navigation opens. http and https addresses load in the same WebView, and any
 * other scheme is sent to the system as an ACTION_VIEW intent started from the owning
 * OpenWebActivity.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 拦截url：http/https在本页加载，其它协议交给系统处理
 */

class ExternalLinkWebViewClient extends WebViewClient {
    final OpenWebActivity activity;

    ExternalLinkWebViewClient(OpenWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            // Returning false lets the WebView handle the URL itself.
            return false;
        }
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // Any exception, such as no app accepting the intent, falls back to false so the
            // WebView tries the URL.
            return false;
        }
    }


}
