/*
 * Routes link loads in the user-data WebView. http and https URLs are loaded into the same view.
 * Any other scheme is sent to the system as an ACTION_VIEW intent, started from the owning
 * fragment.
 */
package app.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExternalLinkWebViewClient extends WebViewClient {
    final UserDataFragment owner;

    ExternalLinkWebViewClient(UserDataFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false on null, or when the intent throws (for example when no app handles the
        // scheme), leaves the WebView to handle the URL itself.
        if (url == null) return false;

        try {
            // http(s) 链接在 WebView 内打开，其他协议交由系统处理
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                owner.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
