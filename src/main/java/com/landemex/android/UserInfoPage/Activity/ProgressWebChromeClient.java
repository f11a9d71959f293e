/*
 * Mirrors WebView load progress onto UserDataActivity's progressBar, and ignores page titles.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
  final UserDataActivity activity;

  ProgressWebChromeClient(UserDataActivity userDataActivity) {
    this.activity = userDataActivity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    this.activity.progressBar.setProgress(newProgress);
    // The bar is hidden from 90 on rather than 100. At 95 no bar shows, and a new load that
    // reports a lower value makes it visible again.
    if (newProgress >= 90) {
      this.activity.progressBar.setVisibility(View.GONE);
    } else {
      this.activity.progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {

  }
}
