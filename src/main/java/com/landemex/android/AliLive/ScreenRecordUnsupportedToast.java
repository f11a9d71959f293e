/*
 * Runnable that shows a short toast, duration 0 (Toast.LENGTH_SHORT), saying screen recording
 * cannot start on this device.
 */
package com.landemex.android.AliLive;

import android.widget.Toast;

class ScreenRecordUnsupportedToast implements Runnable {
   final VideoRecordConfigActivity activity;

   ScreenRecordUnsupportedToast(VideoRecordConfigActivity activity) {
      this.activity = activity;
   }

   public void run() {
      Toast.makeText(this.activity.getApplicationContext(), "Start ScreenRecording failed, current device is NOT suuported!", 0).show();
   }
}
