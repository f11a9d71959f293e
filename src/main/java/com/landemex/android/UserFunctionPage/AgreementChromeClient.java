package com.landemex.android.UserFunctionPage;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AgreementChromeClient extends WebChromeClient {
    final AgreementActivity agreementActivity;

    AgreementChromeClient(AgreementActivity agreementActivity) {
        this.agreementActivity = agreementActivity;
    }

    /**
     * Mirrors page load progress on the bar. The bar is hidden once progress reaches 90 or more
     * and shown for lower values.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        agreementActivity.progressBar.setProgress(newProgress);
        if (newProgress >= 90)
            agreementActivity.progressBar.setVisibility(View.GONE);
        else
            agreementActivity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Title changes are ignored.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
