/*
 * Shows a single web page inside the expert page. newInstance stores the URL in the arguments,
 * onCreate reads it back, and onCreateView sets up the WebView and loads the URL, or shows an
 * empty layout when no URL was given. The progress bar lives in the host activity's layout, so it
 * is looked up there and may be null. ExpertWebChromeClient hides it as loading progresses, and
 * goBack, goForward and reload show it again. onDestroy tears the WebView down.
 */
package app.expert.page;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;

public class ExpertHomeFragment extends Fragment {

    ProgressBar progressBar;
    private WebView webView;
    private String url;
    private RelativeLayout noLayout;
    CardView webInfo;

    public ExpertHomeFragment() {
    }

    /**
     * Static and set by newInstance, then cleared when the view is created or the fragment is
     * destroyed. onCreateView reads the progress bar from the attached activity's layout, not
     * the fragment's.
     */
    private static ExpertPageActivity hostActivity;

    /**
     * Detaches the WebView from its parent before stopping and destroying it. The null check
     * covers a fragment destroyed before onCreateView ran.
     */
    @Override
    public void onDestroy() {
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

        hostActivity = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The URL was stored with putSerializable, and getString still returns it because the
            // stored value is a String.
            url = getArguments().getString("url");
        }
    }

    /**
     * Called only from onCreateView, after webView is found and before loadUrl, so the settings
     * and both clients are in place for the first load. It also removes the three named JavaScript
     * interfaces from the page bridge.
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webView.setWebChromeClient(new ExpertWebChromeClient(this));
        webView.setWebViewClient(new ExpertWebViewClient(this));
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
    }

    /**
     * goBack, goForward and reload need onCreateView to have run, because they use webView without
     * a null check. Each one shows the activity's progress bar again so that ExpertWebChromeClient
     * can hide it.
     */
    public void goBack() {
        webView.goBack();
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    public void goForward() {
        webView.goForward();
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    public void reload() {
        webView.reload();
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    public static ExpertHomeFragment newInstance(String url, Context context) {
        // The cast throws ClassCastException unless the context is an ExpertPageActivity.
        hostActivity = (ExpertPageActivity) context;
        Bundle args = new Bundle();
        args.putSerializable("url", url);
        ExpertHomeFragment fragment = new ExpertHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.landemex.android.R.layout.fragment_expert_test, container, false);
        webView = view.findViewById(com.landemex.android.R.id.expert_home_webview);
        webInfo = view.findViewById(com.landemex.android.R.id.web_info);

        hostActivity = null;
        if (getActivity() != null)
            progressBar = getActivity().findViewById(com.landemex.android.R.id.expert_home_progressbar);
        noLayout = view.findViewById(com.landemex.android.R.id.expert_home_no_layout);

        if (url != null) {
            noLayout.setVisibility(View.GONE);
            setupWebView();
            webView.loadUrl(url);
            // The webInfo card appears only for URLs that lack this substring, and
            // ExpertWebChromeClient hides it again once progress passes 90.
            if (!url.contains("landemex")) {
                webInfo.setVisibility(View.VISIBLE);
            }
        } else {
            noLayout.setVisibility(View.VISIBLE);
            // With no URL nothing loads, so the activity's bar is hidden here instead of by the
            // chrome client.
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }
        return view;
    }
}
