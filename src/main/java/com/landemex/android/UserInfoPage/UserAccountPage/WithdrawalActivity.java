/*
 * Hosts the web-based withdrawal flow in a WebView. onCreate configures the settings and clients
 * through setupWebView, then loads the withdrawal page with the ApiClient auth query appended. The
 * record button switches the same WebView to the record page. Both the toolbar arrow and the
 * system back key step back through WebView history before they close the activity, and onDestroy
 * detaches the WebView and tears it down before the activity itself is destroyed.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.annotation.SuppressLint;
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

public class WithdrawalActivity extends AppCompatActivity {
    private Toolbar toolbar;
    ProgressBar progressBar;
    private TextView recordButton;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        toolbar = findViewById(R.id.toolbar_withdrawal);
        progressBar = findViewById(R.id.withdrawal_progressbar);
        recordButton = findViewById(R.id.button_withdrawal_record);
        webView = findViewById(R.id.web_view_withdrawal);
        toolbar.setTitle("提现");

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);

        // Navigation mirrors onBackPressed. With history, for example after opening the record
        // page, one tap returns to the withdrawal page; with no history, the activity finishes.
        toolbar.setNavigationOnClickListener(v->{
            if(webView.canGoBack()){
                webView.goBack();
            }else {
                finish();
            }
        });

        // Settings and clients are applied before the first loadUrl, so the first page already
        // runs with JavaScript enabled and with the custom clients.
        setupWebView();

        String withdrawalUrl = "https://www.portal.example/html/cash/cash.html?" + ApiClient.getInstance().getAuthQuery();
        // Both URLs are built once here, so the record button reuses the auth query obtained when
        // the activity was created.
        String recordUrl = "https://www.portal.example/html/cash/cashRecord.html?" + ApiClient.getInstance().getAuthQuery();

        webView.loadUrl(withdrawalUrl);

        recordButton.setOnClickListener(v->{
            if(webView != null){
                webView.loadUrl(recordUrl);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){
        WebSettings webSettings = webView.getSettings();

        // The cash pages run with JavaScript and DOM storage enabled; the SetJavaScriptEnabled
        // lint warning is suppressed on this method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);


        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Removes these bridge names from the WebView so that no objects registered under them are
        // reachable from page scripts.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        webView.setWebChromeClient(new WithdrawalChromeClient(this));
        webView.setWebViewClient(new WithdrawalWebViewClient(this));
    }

    @Override
    protected void onDestroy() {
        if (webView != null){
            // The WebView is removed from its parent first, because the platform expects destroy()
            // to be called only after the WebView has been removed from the view system.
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

    @Override
    public void onBackPressed() {
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }
}
