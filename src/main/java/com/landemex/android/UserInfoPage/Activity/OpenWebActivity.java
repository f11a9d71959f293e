/*
 * Shows a single web page in a WebView. onCreate reads the "url" extra, binds the views, and gives
 * the WebView a progress client and a link-routing client before loading the address. Back walks
 * the WebView's history before leaving the screen. The activity's pause, resume and destroy
 * callbacks are passed on to the WebView so it suspends and releases along with the screen.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.landemex.android.R;

public class OpenWebActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private WebView webView;
    /**
     * Package-private so WebProgressChromeClient can set its progress and hide it.
     */
    ProgressBar progressBar;

    /**
     * Stays null when the intent carries no extras or no "url" entry.
     */
    private String url = null;

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_web);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.web_progressbar);

    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        // Both clients keep this activity. The chrome client drives progressBar, and the view
        // client starts intents for non-web schemes from it.
        webView.setWebChromeClient(new WebProgressChromeClient(this));
        webView.setWebViewClient(new ExternalLinkWebViewClient(this));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, and only when no page is left does the activity
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_web);
        bindViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(view -> finish());

        initWebView();
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Removes JavaScript interfaces the system WebView may register under these names. Pages
        // then cannot call them, even though initWebView turns JavaScript on.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        // The load comes after both clients are set, so the first navigation and progress already
        // reach them.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps these callbacks from failing if the view was never bound.
        if (webView != null) {
            webView.destroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }


}
