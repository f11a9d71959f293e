/*
 * Handles a local broadcast that names another course and video. It switches the page's player to
 * that video and shows the player in place of the lock layout.
 */
package com.landemex.android.VideoPage.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ChangeVideoReceiver extends BroadcastReceiver {
    final VideoPageActivity activity;

    ChangeVideoReceiver(VideoPageActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String courseId = intent.getStringExtra("cid");
        String videoId = intent.getStringExtra("vid");
        // The prepared listener is set before switchVideo, so the new video starts by itself once
        // the player has prepared it.
        this.activity.playerView.setOnPreparedListener(() -> {
            this.activity.playerView.start();
        });
        this.activity.switchVideo(courseId, videoId);
        this.activity.playerContainer.setVisibility(View.VISIBLE);
        this.activity.lockLayout.setVisibility(View.GONE);
    }
}
