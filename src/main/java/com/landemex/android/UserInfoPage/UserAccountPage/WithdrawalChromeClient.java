/*
 * Mirrors the withdrawal WebView's page-load progress on the activity's progressBar, showing the
 * bar while loading and hiding it near the end. It writes to that field of the activity directly.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WithdrawalChromeClient extends WebChromeClient {

    final WithdrawalActivity activity;

    WithdrawalChromeClient(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        //加载进度
        activity.progressBar.setProgress(newProgress);
        // The bar hides once progress reaches 90 or more. Lower values show it.
        if (newProgress >= 90) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String t) {
    }
}
