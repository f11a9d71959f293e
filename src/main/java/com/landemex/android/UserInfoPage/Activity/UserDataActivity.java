/*
 * Shows a per-user data page in a WebView and lets the user share it as one image or save pictures
 * from it. onCreate calls WebView.enableSlowWholeDocumentDraw before setContentView creates the
 * WebView. It then sets up the views, the toolbar and the WebView settings, and loads the page
 * with the encrypted uid from AppPreferences as its query string. Sharing runs a page script,
 * waits one second on shareHandler, then draws the full content height into a bitmap for
 * ShareUtil. onDestroy cancels any pending share and tears the WebView down.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.ImageSaver;
import com.landemex.android.Utils.Utility.ShareUtil;

public class UserDataActivity extends AppCompatActivity
{
    
    ProgressBar progressBar;
    private Toolbar toolbar;
    private WebView webView;
    private ImageView shareButton;
    /**
     * Holds the delayed share capture so onDestroy can cancel it before the WebView is destroyed.
     */
    private final Handler shareHandler = new Handler();
    
    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar_user_data);
        progressBar = (ProgressBar) findViewById(R.id.web_progressbar);
        webView = (WebView) findViewById(R.id.web_view_user_data);
        shareButton = (ImageView) findViewById(R.id.user_data_share_button);
    }
    
    private void setupToolbar()
    {
        toolbar.setTitle("我的数据");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(view -> finish());

        shareButton.setOnClickListener(view -> {
            LoadingDialog loadingDialog = new LoadingDialog(UserDataActivity.this, R.style.CustomDialog);
            loadingDialog.show();
            // Runs photoClose inside the page on the UI thread; the capture below is posted to run
            // one second after this call.
            webView.post(() -> {
                webView.loadUrl("javascript:photoClose()");
            });

            shareHandler.postDelayed(
                    () -> {

                        loadingDialog.dismiss();
                        float scale =webView.getScale(); //webView.getContentHeight()是经过密度转换的
                        // Scales the content height to device pixels and rounds it: a content
                        // height of 2000 at scale 2.625 gives 5250.5, which the cast cuts to 5250.
                        int webViewHeight = (int) (webView.getContentHeight() * scale + 0.5); //得到原始的图片高度
                        // The bitmap covers the whole page, not just the visible area, so a tall
                        // page needs width × height × 4 bytes for ARGB_8888.
                        Bitmap bitmap = Bitmap.createBitmap( webView.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // Renders the whole document, not only the visible part, because
                        // enableSlowWholeDocumentDraw ran before this WebView was created.
                        webView.draw(canvas);

                        ShareUtil.shareBitmap(UserDataActivity.this, bitmap, "", "data");
                    },
                    1000
            );
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView()
    {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        // Removes these three named JavaScript interfaces before any page is loaded.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new LinkWebViewClient(this));
        // Long-pressing an image whose URL contains pics or default opens a save menu; returning
        // true consumes the press, and false leaves it to the WebView's default handling.
        webView.setOnLongClickListener(v -> {

            // 点击的是图片
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                 String tag = result.getExtra();

                if (tag == null)
                {
                    return false;
                }
                if (tag.contains("pics") || tag.contains("default")) {
                    String[] menu = new String[]{"保存图片到本地"};

                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setItems(menu, (dialogInterface, i) -> {
                                if (i == 0) {
                                    // The save runs on a new thread so its work stays off the UI
                                    // thread.
                                    new Thread(
                                            () -> new ImageSaver().saveImage(this, tag)
                                    ).start();
                                }
                            }).create();
                    dialog.show();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView inflates the WebView, since it only affects WebViews
        // created afterwards.
        WebView.enableSlowWholeDocumentDraw();
        setContentView(R.layout.activity_user_data);
        initViews();
        setupToolbar();
        configureWebView();
        String uid = (String)AppPreferences.getInstance().get("uid", "");
        // The query string is the encrypted uid; if no uid is stored, the empty default string is
        // what gets encrypted.
        String url = "https://www.datahub.example/userData.html?" + CryptoUtil.encryptText(uid);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending share capture so it cannot draw into a destroyed WebView.
        shareHandler.removeCallbacksAndMessages(null);
        if (webView != null)
        {
            // The WebView is taken out of its parent first, since destroy expects a view already
            // removed from the view system.
            ViewParent parent = webView.getParent();

            if (parent != null)
            {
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
