/*
 * Routes link taps inside a WebView owned by UserDataActivity. http and https URLs load in the
 * same WebView, and any other scheme is handed to the system as a VIEW intent started from the
 * activity.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {
  final UserDataActivity activity;

  LinkWebViewClient(UserDataActivity userDataActivity) {
    this.activity = userDataActivity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    if (url == null) {
      return false;
    } else {
      try {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
          Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
          this.activity.startActivity(intent);
          return true;
        } else {
          webView.loadUrl(url);
          return true;
        }
      } catch (Exception e) {
        // Returning false hands the URL back to the WebView. For example, startActivity throws
        // when no app handles the scheme, and this path catches that.
        return false;
      }
    }
  }
}
