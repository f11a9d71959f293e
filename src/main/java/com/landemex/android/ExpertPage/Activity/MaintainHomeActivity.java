/*
 * Hosts an editable expert page in a web view. The incoming url extra is rewritten to its editor
 * variant and loaded with caching off. The done button calls the page's addPeopleInfo JavaScript
 * function with the current API token.
 */
package com.landemex.android.ExpertPage.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landemex.android.R;

import app.net.api.ApiClient;

public class MaintainHomeActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView doneButton;
    private WebView webView;
    ProgressBar progressBar;

    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_home);

        initViews();

        // Must run before the loadUrl below, which reads pageUrl.
        readUrlFromIntent();

        initWebView();

        // 显示Toolbar
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(view -> MaintainHomeActivity.this.finish());

        // 设置Web视图
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.loadUrl(pageUrl);

        doneButton.setOnClickListener(view -> {
            // Posting queues loadUrl on the web view's UI thread, and the token is wrapped in
            // single quotes to form a JavaScript string argument.
            webView.post(() ->
                // 原生调用页面接口
                webView.loadUrl("javascript:addPeopleInfo('" + ApiClient.getInstance().getToken() + "')"));
        });
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_maintain);
        doneButton = (TextView) findViewById(R.id.maintain_done);
        webView = (WebView) findViewById(R.id.webview_maintain);
        progressBar = (ProgressBar) findViewById(R.id.maintain_progressbar);
    }

    private void readUrlFromIntent() {
        if (getIntent() != null) {
            pageUrl = getIntent().getStringExtra("url");
            // String.replace swaps every occurrence of "mobile", not just the first: a path like
            // /mobile/page becomes /editorMobile/page.
            pageUrl = pageUrl.replace("mobile","editorMobile");
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        // Both the app cache and the HTTP cache are off, so each visit fetches the page from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new MaintainHomeChromeClient(MaintainHomeActivity.this));
        webView.setWebViewClient(new MaintainHomeWebViewClient(MaintainHomeActivity.this));
    }

    @Override
    protected void onDestroy() {
        // Same teardown as ExpertShareActivity: detach from the parent, stop loading, disable
        // JavaScript, then destroy.
        if (webView != null) {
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
