/*
 * Shows the privacy policy page from a fixed URL in a WebView under a toolbar whose navigation
 * icon closes the screen. onCreate binds the views, configures the WebView through initWebView and
 * only then loads the URL. onDestroy tears the WebView down. Progress and navigation events go to
 * PolicyWebChromeClient and PolicyWebViewClient; both receive this activity and can reach the
 * package-private progressBar.
 */
package com.landemex.android.UserFunctionPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.landemex.android.R;

public class PolicyActivity extends AppCompatActivity {
    private static final String PRIVACY_URL = "https://www.app-site.example/privacy.html";

    private WebView webView;
    ProgressBar progressBar;

    private Toolbar toolbar;

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on, pages are laid out in a single column with zoom allowed, and each page
        // is fitted to the screen width when it loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);

        webView.setWebChromeClient(new PolicyWebChromeClient(this));
        webView.setWebViewClient(new PolicyWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        toolbar = (Toolbar) findViewById(R.id.toolbar_policy);
        webView = (WebView) findViewById(R.id.policy_webview);
        progressBar = (ProgressBar) findViewById(R.id.policy_progressbar);

        toolbar.setTitle("隐私政策");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(view -> finish());

        initWebView();

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        // Removes these named JavaScript bridges so loaded pages cannot call them. This happens
        // before loadUrl, so the first page already lacks them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.loadUrl(PRIVACY_URL);
    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
            // The WebView is detached from its parent before it is stopped and destroyed.
            // super.onDestroy runs last, after the teardown.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
