/*
 * Drives ExpertHomeFragment's progress bar from the WebView's load progress, and hides the bar and
 * the webInfo card together once loading is nearly done.
 */
package app.expert.page;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

 class ExpertWebChromeClient extends WebChromeClient {

    final ExpertHomeFragment fragment;

    ExpertWebChromeClient(ExpertHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (fragment.progressBar != null) {
            fragment.progressBar.setProgress(newProgress);
            // Progress of 91 or more hides both, while at 90 the bar still shows. Nothing happens
            // at all when the bar was not found.
            if (newProgress > 90) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.webInfo.setVisibility(View.GONE);
            }
        }
    }
}
