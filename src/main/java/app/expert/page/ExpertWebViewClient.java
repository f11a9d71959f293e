/*
 * Decides where links clicked inside ExpertHomeFragment's WebView open: http and https pages load
 * in the same WebView, and other schemes go out as an ACTION_VIEW intent.
 */
package app.expert.page;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

 class ExpertWebViewClient extends WebViewClient {

    final ExpertHomeFragment fragment;

    ExpertWebViewClient(ExpertHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView handle a null URL itself.
        if (url == null)
            return false;
        try {
            // Non-web schemes are handed to other apps
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
                return true;
            }
            view.loadUrl(url);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
