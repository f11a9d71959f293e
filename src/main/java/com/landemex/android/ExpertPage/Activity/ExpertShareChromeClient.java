/*
 * A WebChromeClient for the share screen that holds the activity and passes progress updates to
 * the default handling unchanged.
 */
package com.landemex.android.ExpertPage.Activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExpertShareChromeClient extends WebChromeClient {
    final ExpertShareActivity activity;
    ExpertShareChromeClient(ExpertShareActivity expertShareActivity) {
        activity = expertShareActivity;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
