/*
 * Handles messages for SubmitVideoActivity on the Looper of the thread that constructs it. Message
 * 1 marks the upload text as done and submits the video info; other codes are ignored.
 */
package com.landemex.android.SubmitPage;

import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {
    final SubmitVideoActivity activity;

    UploadHandler(SubmitVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 is sent when the video upload has succeeded
        if (msg.what == 1) {
            activity.uploadingText.setText("上传完成");
            activity.submitVideoInfo();
        }
    }
}
