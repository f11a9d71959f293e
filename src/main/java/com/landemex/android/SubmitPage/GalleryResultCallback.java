/*
 * Handles the single picked gallery item. It hides the add layout, shows the thumbnail layout,
 * marks the activity as having a video and stores its path and file name, then loads a thumbnail
 * from that path with Glide into activity.thumbnail.
 */
package com.landemex.android.SubmitPage;

import android.view.View;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.landemex.android.R;
import com.landemex.android.Utils.Utility.LandemexApplication;

/**
 * Takes the video picked from the gallery: the same steps as a recorded video in
 * SubmitVideoActivity.onActivityResult.
 */
class GalleryResultCallback extends RxBusResultDisposable<ImageRadioResultEvent> {
    final SubmitVideoActivity activity;

    GalleryResultCallback(SubmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(ImageRadioResultEvent event) throws Exception {
        // Uses the original path of the picked file.
        String path = event.getResult().getOriginalPath();
        activity.addLayout.setVisibility(View.GONE);
        activity.thumbnailLayout.setVisibility(View.VISIBLE);
        // hasVideo, videoPath and fileName are set before the thumbnail load, so they hold even if
        // the load fails.
        activity.hasVideo = true;
        activity.videoPath = path;
        // The last path segment, e.g. "/storage/x/clip.mp4" gives "clip.mp4".
        activity.fileName = path.substring(path.lastIndexOf("/") + 1);
        // RESULT caches only the resized thumbnail, not the source file, and crossFade fades it in
        // over the grey placeholder.
        Glide.with(LandemexApplication.getAppContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .fitCenter()
                .placeholder(R.color.colorLightGrey)
                .into(new GlideDrawableImageViewTarget(activity.thumbnail));
    }
}
