package com.landemex.android.AskPage.Activity;

import android.net.Uri;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.e.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands files picked from the gallery back to the web page's pending file chooser.
 */
class GalleryResultCallback extends d_2<cn.finalteam.rxgalleryfinal.e.a.d_2> {
    final AnswerChromeClient host;
    GalleryResultCallback(AnswerChromeClient host){
        this.host = host;
    }

    @Override
    protected void a(cn.finalteam.rxgalleryfinal.e.a.d_2 res) {
        List<MediaBean> pathList = res.a();
        // An empty pick drops the stored callback without calling it.
        if (pathList.isEmpty()) {
            host.activity.filePathCallback = null;
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A file that fails to convert is skipped, so results can be shorter than the pick list.
        for (MediaBean mediaBean: pathList) {
            try {
                uris.add(Uri.fromFile(new File(mediaBean.l())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Uri[] results = new Uri[uris.size()];
        host.activity.filePathCallback.onReceiveValue(uris.toArray(results));
        // Cleared after one use so that a later chooser never reuses it.
        host.activity.filePathCallback = null;
        host.activity.choosingFile = false;
    }
}
