/*
 * Drives the share screen's WebView. After each page finishes loading, it injects script that
 * gives the body 10% top padding. A navigation to any URL containing "pda" is not loaded; instead
 * the loading bar is hidden and the page and share panel are shown 1.5 seconds later.
 */
package com.landemex.android.ExpertPage.Activity;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExpertShareWebViewClient extends WebViewClient {
    final ExpertShareActivity activity;
    ExpertShareWebViewClient(ExpertShareActivity expertShareActivity) {
        activity = expertShareActivity;
    }
    @Override
    public void onPageFinished(WebView webView, String s) {    //网页加载结束调用
        super.onPageFinished(webView, s);
        // The trailing "void 0" keeps the javascript: URL from replacing the page with the
        // script's result.
        activity.webView.loadUrl("javascript:document.body.style.paddingTop=\"10%\"; void 0");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        //如果url为空则返回false
        if (s == null) return false;
        try {
            if (s.contains("pda")) {
                // The 1500 ms delay gives the page time before the loading bar is swapped for the
                // content.
                new Handler().postDelayed(() -> {
                    activity.loadingBar.setVisibility(View.GONE);
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.sharePanel.setVisibility(View.VISIBLE);
                }, 1500);
                // Returning true stops the WebView from loading the intercepted URL; every other
                // URL returns false and loads normally.
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
