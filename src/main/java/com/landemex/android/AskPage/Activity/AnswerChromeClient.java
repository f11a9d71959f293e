/*
 * Connects the answer screen's WebView to AnswerActivity. Once loading progress passes 99 it swaps
 * the loading view for the content view. When a page asks for files it stores the WebView's
 * callback on the activity, sets the choosing flag and opens a gallery picker for up to three
 * images. GalleryResultCallback later answers and clears that stored callback.
 */
package com.landemex.android.AskPage.Activity;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

class AnswerChromeClient extends WebChromeClient {
    final AnswerActivity activity;
    AnswerChromeClient(AnswerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress > 99){
            // The visibility check makes the swap happen once, even though progress can report 100
            // several times.
            if (activity.loadingView.getVisibility() == View.VISIBLE){
                activity.loadingView.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        activity.choosingFile = true;
        // A callback still pending from an earlier request is answered with null and dropped, so
        // that request ends before the new one replaces it.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;

        cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(activity).image().multiple().maxSize(3).imageLoader(ImageLoaderType.GLIDE).subscribe(new GalleryResultCallback(this)).openGallery();
        // Returning true tells WebView that the app shows the chooser and will answer
        // filePathCallback itself.
        return true;
    }
}
