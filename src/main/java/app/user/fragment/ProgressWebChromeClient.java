/*
 * Watches the page's load progress and posts a UserModule event on the default EventBus once
 * progress passes 90. The owner's pageLoaded flag stops any further post for that fragment
 * instance.
 */
package app.user.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.user.UserModule;

import org.greenrobot.eventbus.EventBus;

class ProgressWebChromeClient extends WebChromeClient {
    final UserDataFragment owner;
    ProgressWebChromeClient(UserDataFragment owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // The check is strictly above 90, so a report of 90 posts nothing and 91 posts.
        if (newProgress > 90 && !owner.pageLoaded) {
            EventBus.getDefault().post(new UserModule());
            owner.pageLoaded = true;
        }
    }
}
