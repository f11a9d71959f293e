/*
 * Receives the pusher's info callbacks and ignores every one of them. The activity reference is
 * stored but never read. To react to push, preview, frame or rate events, fill in the matching
 * empty method; the stored activity is the way back to screen state.
 */
package com.landemex.android.AliLive;

import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePusher;

// Empty AlivcLivePushInfoListener: pushed/paused/restarted/resumed/stopped, first-frame,
// preview, drop-frame, and adjust-bit-rate/fps callbacks are all no-ops.
class PushStateListener implements AlivcLivePushInfoListener {
   final VideoRecordConfigActivity activity;

   PushStateListener(VideoRecordConfigActivity activity) {
      this.activity = activity;
   }

   /**
    * The before and after values of each adjustment are discarded here, and the same holds for fps
    * changes and dropped frames.
    */
   public void onAdjustBitRate(AlivcLivePusher pusher, int before, int after) {
   }

   public void onAdjustFps(AlivcLivePusher pusher, int before, int after) {
   }

   public void onDropFrame(AlivcLivePusher pusher, int before, int after) {
   }

   public void onFirstAVFramePushed(AlivcLivePusher pusher) {
   }

   public void onFirstFramePreviewed(AlivcLivePusher pusher) {
   }

   public void onPreviewStarted(AlivcLivePusher pusher) {
   }

   public void onPreviewStoped(AlivcLivePusher pusher) {
   }

   public void onPushPauesed(AlivcLivePusher pusher) {
   }

   public void onPushRestarted(AlivcLivePusher pusher) {
   }

   public void onPushResumed(AlivcLivePusher pusher) {
   }

   public void onPushStarted(AlivcLivePusher pusher) {
   }

   public void onPushStoped(AlivcLivePusher pusher) {
   }
}
