/*
 * Receives the multi-image result from the gallery picker that AnswerChromeClient opens. It
 * answers the activity's pending WebView file callback with file Uris, then clears the callback
 * and the choosing flag.
 */
package com.landemex.android.AskPage.Activity;

import android.net.Uri;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class GalleryResultCallback extends RxBusResultDisposable<cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent> {
    final AnswerChromeClient host;
    GalleryResultCallback(AnswerChromeClient host){
        this.host = host;
    }

    @Override
    protected void onEvent(cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent res) {
        List<MediaBean> pathList = res.getResult();
        // An empty pick answers the stored callback with no files and clears it.
        if (pathList.isEmpty()) {
            host.activity.filePathCallback.onReceiveValue(null);
            host.activity.filePathCallback = null;
            host.activity.choosingFile = false;
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (MediaBean mediaBean: pathList) {
            // A path that cannot become a file Uri is printed and skipped, so the result can hold
            // fewer Uris than were picked.
            try {
                uris.add(Uri.fromFile(new File(mediaBean.getOriginalPath())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The array is sized exactly, so toArray fills it in place. If no path converts, WebView
        // receives an empty array, not null.
        Uri[] results = new Uri[uris.size()];
        host.activity.filePathCallback.onReceiveValue(uris.toArray(results));
        host.activity.filePathCallback = null;
        host.activity.choosingFile = false;
    }
}
