/*
 * Copies the web view's load progress to the policy screen's progress bar, hides the bar near the
 * end of a load, and ignores page titles.
 */
package com.landemex.android.UserFunctionPage;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PolicyWebChromeClient extends WebChromeClient {
    final PolicyActivity activity;

    PolicyWebChromeClient(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        // From 90 upward the bar is hidden: at 85 it shows 85, at 90 it disappears. The next
        // callback below 90 shows it again.
        if (newProgress >= 90) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This override is empty and does not call super, so a page title changes nothing on this
     * screen.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
    }



}
