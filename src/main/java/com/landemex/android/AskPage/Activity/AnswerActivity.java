/*
 * onCreate sets up the toolbar, enables JavaScript and DOM storage, installs AnswerChromeClient
 * and AnswerWebViewClient, both given this activity, exposes a JavaScript object named app, and
 * loads the page. The package-visible loadingView, contentView, filePathCallback and choosingFile
 * are left for those clients to use. onDestroy destroys the WebView before the activity goes.
 */
package com.landemex.android.AskPage.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.landemex.android.R;

/**
 * The answer page of a question, a web page from the "URL" extra. Its file chooser picks images
 * from the gallery. Once the page has stored the answer it calls app.answered, whose JSON goes back to
 * the question list as result 666.
 */
public class AnswerActivity extends AppCompatActivity {
    View loadingView;
    View contentView;
    ValueCallback<Uri[]> filePathCallback;
    boolean choosingFile;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        Toolbar toolbar = findViewById(R.id.toolbar_answer);
        loadingView = findViewById(R.id.answer_loading);
        webView = findViewById(R.id.answer_webview);
        // contentView is the WebView itself, so showing or hiding the content means showing or
        // hiding the page.
        contentView = webView;

        toolbar.setTitle("回答");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new AnswerChromeClient(this));
        webView.setWebViewClient(new AnswerWebViewClient(this));
        // Page scripts see this object as app; only its @JavascriptInterface method can be called
        // from JavaScript.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void answered(String result) {
                runOnUiThread(() -> {
                    setResult(666, new Intent().putExtra("result", result));
                    finish();
                });
            }
        }, "app");
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first; only on its first page does the screen
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
