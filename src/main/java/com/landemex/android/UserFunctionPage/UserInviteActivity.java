/*
 * Shows an invitation page in a WebView and lets the user share it as an image or save pictures
 * from it. onCreate enables whole-document drawing before the content view exists, then sets up
 * the toolbar, share button and WebView. It then loads the page with the API client's token
 * appended as the query string. Sharing renders the full page height into a bitmap one second
 * after the tap and hands it to ShareUtil. Long-pressing certain images offers to save them on a
 * background thread, and onDestroy detaches and destroys the WebView.
 */
package com.landemex.android.UserFunctionPage;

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
import com.landemex.android.Utils.Utility.ImageSaver;
import com.landemex.android.Utils.Utility.ShareUtil;

import app.net.api.ApiClient;

public class UserInviteActivity extends AppCompatActivity {

    private Toolbar toolbar;
    ProgressBar progressBar;
    private WebView webView;
    private ImageView shareButton;

    boolean pageLoaded = false;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_user_invite);
        progressBar = (ProgressBar) findViewById(R.id.web_progressbar);
        webView = (WebView) findViewById(R.id.web_view_user_invite);
        shareButton = (ImageView) findViewById(R.id.user_invite_share_button);
    }

    private void setupToolbarAndShare() {
        toolbar.setTitle("我的邀请");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        shareButton.setOnClickListener((v)->{

            // A new dialog is created on each tap and dismissed when the delayed capture runs.
            LoadingDialog loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
            loadingDialog.show();

            // The capture runs one second after the tap, on the main thread, because the Handler
            // is created there.
            new Handler().postDelayed(()-> {
                loadingDialog.dismiss();
                float scale = webView.getScale();
                // getContentHeight is in CSS pixels, so it is scaled to view pixels and rounded.
                // For example, a content height of 1000 at scale 1.5 gives 1500.
                int height = (int) (webView.getContentHeight() * scale + 0.5);
                // A zero size would make Bitmap.createBitmap throw, so the share is skipped
                // without any message.
                if (webView.getWidth() <= 0 || height <= 0) return;
                Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(),
                        height,Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Content beyond the visible area is drawn because enableSlowWholeDocumentDraw was
                // called in onCreate.
                webView.draw(canvas);
                ShareUtil.shareBitmap(this, bitmap, "", "invite");
            }, 1000);
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        // Takes these three named interfaces out of the page's JavaScript scope.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        webView.setWebChromeClient(new UserInviteChromeClient(this));
        webView.setWebViewClient(new UserInviteWebViewClient(this));

        // Returning true consumes the long press; returning false lets the WebView's default
        // handling run.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if(hitTestResult.getType()==WebView.HitTestResult.IMAGE_TYPE ||
                    hitTestResult.getType()==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ){
                final String picPath = hitTestResult.getExtra();//获取图片

                if(picPath == null) return false;

                // Only image URLs containing "pics" or "default" get the save dialog; other images
                // fall through to default handling.
                if(picPath.contains("pics")||picPath.contains("default")){

                    String[] items = {"保存图片到本地"};

                    new AlertDialog.Builder(this)
                            .setItems(items, (dialog, which)-> {
                                switch (which){
                                    case 0 :
                                        // Saving runs on a new thread, so ImageSaver's work stays
                                        // off the UI thread.
                                        new Thread(()->{
                                            new ImageSaver().saveImage(this, picPath);
                                        }).start();
                                        break;
                                }
                            }).create().show();

                    return true;
                }

                return false;
            }else{
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any WebView is created in the process, which is why it comes before
        // setContentView inflates this one.
        WebView.enableSlowWholeDocumentDraw();
        setContentView(R.layout.activity_user_invite);
        initViews();
        setupToolbarAndShare();
        setupWebView();

        // The token is appended on its own as the whole query string.
        String url = "https://www.app.example/html/invite/invite.html?" + ApiClient.getInstance().getToken();
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent first, because destroy() is meant for a
            // WebView that is no longer attached.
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
