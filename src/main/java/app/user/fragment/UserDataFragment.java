/*
 * Shows the user's data page in a WebView. onCreateView inflates the layout, finds the WebView and
 * configures it through initWebView. It then loads an https page whose query string is the stored
 * uid passed through CryptoUtil.encryptText. Each of the two client classes holds this fragment:
 * the chrome client flips pageLoaded after posting its event, and the view client starts
 * activities for non-http links. A long press on a matching image offers a one-item save dialog,
 * and onDestroyView takes the WebView apart before the view goes.
 */
package app.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.ImageSaver;

public class UserDataFragment extends Fragment {


    private WebView webView;

    /**
     * Read and set only by ProgressWebChromeClient. It belongs to the fragment instance and is not
     * reset when the view is recreated, so a later load in the same instance posts no event.
     */
    boolean pageLoaded = false;

    public static UserDataFragment newInstance() {
        UserDataFragment fragment = new UserDataFragment();

        return fragment;
    }

    public UserDataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs webView already found, so onCreateView calls it after findViewById. Both clients get this
     * fragment so they can reach its state.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        // 开启缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 关闭webView中缩放
        webSettings.setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        // Drops these three JavaScript interface names from the WebView, so scripts in the loaded
        // page cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        // Both clients are set here, before onCreateView calls loadUrl, so the first load's
        // progress reports and link handling already go through them.
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new ExternalLinkWebViewClient(this));

        // 长按点击保存图片到本地
        webView.setOnLongClickListener(view -> {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();

            // Only plain images and images inside links qualify. Returning false everywhere else
            // leaves the long press to the WebView's default handling.
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                String imageUrl = hitTestResult.getExtra();

                if (imageUrl == null) return false;


                // Image URLs that contain neither "pics" nor "default" get no dialog and fall
                // through to return false.
                if (imageUrl.contains("pics") || imageUrl.contains("default")) {
                    String[] choose = {"保存图片到本地"};

                    new AlertDialog.Builder(getContext())
                        .setItems(choose,(dialog, which) -> {
                            // 保存图片在本地
                            if (which == 0) {
                                // The dialog has one item, so index 0 is the only choice. The save
                                // runs on a new thread so that saveImage does not run on the UI
                                // thread.
                                new Thread(() -> new ImageSaver().saveImage(getContext(), imageUrl)).start();
                            }
                        })
                        .create()
                        .show();

                    return true;
                }
            }

            return false;
        });


    }

    /**
     * webView is null if onCreateView never ran. The view leaves its parent before destroy(), and
     * super runs last.
     */
    @Override
    public void onDestroyView() {

        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) ((ViewGroup)parent).removeView(webView);

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();

        }

        super.onDestroyView();

    }

    /**
     * Null before onCreateView has run.
     */
    public WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // This static switch must run before any WebView is created in the process. It makes
        // WebViews draw the whole document instead of only the visible part.
        WebView.enableSlowWholeDocumentDraw();

        View view = inflater.inflate(com.landemex.android.R.layout.fragment_user_data, container, false);

        webView = view.findViewById(com.landemex.android.R.id.web_view_user_data);
        initWebView();

        // When no uid is stored, the default "" is encrypted and appended like any other value.
        String uid = (String) AppPreferences.getInstance().get("uid", "");
        String uri = "https://www.service.example/userData.html?" + CryptoUtil.encryptText(uid);

        // Loading comes last, after initWebView has installed the settings and both clients.
        webView.loadUrl(uri);

        return view;
    }
}
