/*
 * Shows a shareable expert page in a web view and shares a screenshot of it. onCreate reads the
 * URL, name and uid extras, pads the layout for the status and navigation bars, loads the page,
 * and fades the toolbar in as the page scrolls. After a fixed delay, the loading bar is hidden and
 * the web view and share panel appear. Each of the four share buttons renders the whole web
 * document into a bitmap and passes it with the uid to ShareUtil for one platform, then reports
 * the share.
 */
package com.landemex.android.ExpertPage.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.ObservableWebView;
import com.landemex.android.Utils.Utility.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xieyangzhe.utils.StatusBarUtils;

public class ExpertShareActivity extends AppCompatActivity {

    ObservableWebView webView;
    ProgressBar loadingBar;
    RelativeLayout sharePanel;
    private String shareUrl;
    private String shareTitle;
    private String uid;
    private FrameLayout placeholder;
    private Toolbar toolbar;
    private FrameLayout toolBarFrame;
    private ImageView shareQqView, shareWechatView, shareCircleView, shareSinaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any WebView is created, here before setContentView inflates one, so that
        // draw() renders the full document rather than only the visible part, which captureWebView
        // relies on.
        WebView.enableSlowWholeDocumentDraw();
        setContentView(R.layout.activity_expert_share);

        // 获取传参
        shareUrl = getIntent().getStringExtra("URL");
        // name becomes the toolbar title; appending an empty string turns an absent extra into the
        // text "null" instead of a null title.
        shareTitle = getIntent().getStringExtra("name");
        uid = getIntent().getStringExtra("uid");

        initViews();

        // The placeholder gets the navigation bar height as top padding only when hasNavigationBar
        // finds one; otherwise the padding stays 0.
        int navigationBarHeight = 0;
        if (hasNavigationBar()) {
            navigationBarHeight = StatusBarUtils.getNavigationBarHeight();
        }
        placeholder.setPadding(0, navigationBarHeight, 0, 0);
        toolBarFrame.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        toolbar.setTitle(shareTitle + "");
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(view -> ExpertShareActivity.this.finish());

        // On API 23 and above, the status bar gets dark icons and content is laid out under it;
        // below that, a semi-transparent status bar color is drawn instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#44000000"));
        }

        WebView.enableSlowWholeDocumentDraw();
        initWebView();
        // 设置Web视图
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.loadUrl(shareUrl);

        // Alpha rises linearly over the first 100 pixels of scroll: a scroll of 50 gives 0.5, and
        // anything past 100 stays fully opaque.
        webView.setOnScrollChangedCallback((scrollX, scroll) -> {
            if (scroll <= 100) {
                toolBarFrame.setAlpha((float) scroll / 100);
            } else {
                toolBarFrame.setAlpha(1.0f);
            }
        });

        // 隐藏进度条
        new Handler().postDelayed(() -> {
            // This runs on a fixed 5500 ms timer, not on page-load completion, so the page and
            // share panel appear then whether or not loading has finished.
            loadingBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            sharePanel.setVisibility(View.VISIBLE);
        }, 5500);

        setShareListeners();
    }

    private void initViews() {
        sharePanel = (RelativeLayout) findViewById(R.id.expert_share_penal);
        webView = (ObservableWebView) findViewById(R.id.expert_share_web);
        loadingBar = (ProgressBar) findViewById(R.id.expert_share_loading);
        placeholder = (FrameLayout) findViewById(R.id.placeholder);
        toolbar = (Toolbar) findViewById(R.id.toolbar_share_ep);
        toolBarFrame = (FrameLayout) findViewById(R.id.frame_tool_bar);
        shareQqView = (ImageView) findViewById(R.id.share_qq);
        shareCircleView = (ImageView) findViewById(R.id.share_circle);
        shareSinaView = (ImageView) findViewById(R.id.share_sina);
        shareWechatView = (ImageView) findViewById(R.id.share_wechat);
    }

    private void initWebView() {
        // 设置Web视图
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        // Compatibility mode lets an HTTPS page load some HTTP subresources such as images.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new ExpertShareWebViewClient(ExpertShareActivity.this));
        webView.setWebChromeClient(new ExpertShareChromeClient(ExpertShareActivity.this));
    }

    /**
     * Detects an on-screen navigation bar by scanning the decor view's direct children for one
     * whose resource entry name is navigationBarBackground. Children with no id are skipped, since
     * getResourceEntryName needs a real resource id.
     */
    private boolean hasNavigationBar() {
        ViewGroup vp = (ViewGroup) getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                if (vp.getChildAt(i).getId() != View.NO_ID) {
                    String id = getResources().getResourceEntryName(vp.getChildAt(i).getId());
                    if ("navigationBarBackground".equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @NonNull
    private Bitmap captureWebView() {
        // Height is content height times scale, rounded: content 2000 at scale 1.5 gives 3000. If
        // content is not measured yet, it falls back to the view height, at least 1, because
        // createBitmap rejects zero sizes. RGB_565 uses two bytes per pixel and keeps no alpha.
        float scale = webView.getScale();
        int height = (int) (webView.getContentHeight() * scale + 0.5);
        if (height <= 0) {
            height = Math.max(webView.getHeight(), 1);
        }
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);

        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before destroy, with loading stopped and JavaScript
        // turned off first, so no page work continues during teardown.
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

    private void setShareListeners() {
        // Each click captures a fresh bitmap, so the shared image shows the page as currently
        // drawn; the uid and the fixed string "people" go to ShareUtil with it.
        shareQqView.setOnClickListener(view -> {
            ShareUtil.shareBitmapToPlatform(ExpertShareActivity.this, captureWebView(), SHARE_MEDIA.QQ, uid, "people");
            ShareUtil.reportShare();
        });

        shareWechatView.setOnClickListener(view -> {
            ShareUtil.shareBitmapToPlatform(ExpertShareActivity.this, captureWebView(), SHARE_MEDIA.WEIXIN, uid, "people");
            ShareUtil.reportShare();
        });

        shareSinaView.setOnClickListener(view -> {
            ShareUtil.shareBitmapToPlatform(ExpertShareActivity.this, captureWebView(), SHARE_MEDIA.SINA, uid, "people");
            ShareUtil.reportShare();
        });

        shareCircleView.setOnClickListener(view -> {
            ShareUtil.shareBitmapToPlatform(ExpertShareActivity.this, captureWebView(), SHARE_MEDIA.WEIXIN_CIRCLE, uid, "people");
            ShareUtil.reportShare();
        });
    }
}
