/*
 * Shows the business cooperation page from a fixed address in a WebView, under a toolbar whose
 * back arrow closes the screen. onCreate binds the views, sets up the WebView through initWebView,
 * removes three named JavaScript interfaces and loads the page. onDestroy detaches the WebView and
 * destroys it.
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

public class CompActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private WebView webView;
    private static final String COMP_URL = "https://www.sample-site.example/html/business/business.html";
    ProgressBar progressBar;

    /**
     * Must be called after webView is found in onCreate. Both clients are given this activity.
     */
    private void initWebView() {
        //WebView加载web资源
        WebSettings settings = webView.getSettings();


        settings.setJavaScriptEnabled(true);
        // Overview mode together with the single-column layout fits the page content to the screen
        // width, while zoom stays on.
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true); // 设置可以放大缩小

        webView.setWebChromeClient(new CompWebChromeClient(this));

        webView.setWebViewClient(new CompWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp);

        toolbar = findViewById(R.id.toolbar_comp);
        webView = findViewById(R.id.comp_webview);
        progressBar = findViewById(R.id.comp_progressbar);
        toolbar.setTitle("商务合作");

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        initWebView();
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);


        // remove the JavaScript interfaces the system may inject
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        // The load is issued last so the settings, the clients and the interface removals already
        // apply to it.
        webView.loadUrl(COMP_URL);
    }

    @Override
    protected void onDestroy() {
        // Detaching from the parent first keeps the layout from holding a destroyed view. The
        // destroy call comes only after loading has stopped and JavaScript is turned off.
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup)viewParent).removeView(webView);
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
