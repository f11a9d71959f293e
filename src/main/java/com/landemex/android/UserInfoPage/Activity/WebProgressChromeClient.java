/*
 * Mirrors page load progress onto the OpenWebActivity progress bar, hiding the bar once progress
 * reaches 90 and showing it below that. For example, 45 shows the bar at 45, while 90 hides it.
 * onReceivedTitle is overridden with an empty body, so page titles are not used.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 简单处理进度条
 */

class WebProgressChromeClient extends WebChromeClient {
    final OpenWebActivity activity;

    WebProgressChromeClient(OpenWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        if (newProgress >= 90) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }


}
