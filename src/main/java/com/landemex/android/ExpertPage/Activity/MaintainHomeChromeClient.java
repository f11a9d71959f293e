/*
 * Mirrors the WebView's load progress on the maintain-home progress bar, hiding the bar at 90
 * percent or more and showing it below that; received titles are ignored.
 */
package com.landemex.android.ExpertPage.Activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MaintainHomeChromeClient extends WebChromeClient {
    final MaintainHomeActivity activity;
    MaintainHomeChromeClient(MaintainHomeActivity maintainHomeActivity) {
        activity = maintainHomeActivity;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        // For example, progress 85 keeps the bar visible, 90 or 100 hides it, and a later drop
        // below 90 shows it again.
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
