/*
 * Turns taps on the preview into camera focus requests, and the other gesture callbacks consume
 * nothing. onSingleTapUp divides the tap coordinates by the preview's current size to get a point
 * from 0 to 1 on each axis, then hands it to the activity's pusher.
 */
package com.landemex.android.AliLive;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Gesture listener for the preview: flings are not handled; onSingleTapUp computes the
// tap position relative to the preview surface and triggers camera focus, and
// onDown/onShowPress/onLongPress/onScroll are empty.
class PreviewGestureListener implements GestureDetector.OnGestureListener {
   final LivePushActivity activity;

   PreviewGestureListener(LivePushActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onDown(MotionEvent event) {
      return false;
   }

   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // Each branch returns false, so a fling is never consumed in any direction.
      if (e1 == null || e2 == null) {
         return false;
      } else if (e1.getX() - e2.getX() > 50.0F && Math.abs(velocityX) > 0.0F) {
         return false;
      } else if (e2.getX() - e1.getX() > 50.0F && Math.abs(velocityX) > 0.0F) {
         return false;
      } else {
         return false;
      }
   }

   @Override
   public void onLongPress(MotionEvent event) {}

   @Override
   public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
      return false;
   }

   @Override
   public void onShowPress(MotionEvent event) {}

   @Override
   public boolean onSingleTapUp(MotionEvent event) {
      // A zero width or height would make the division meaningless, so taps are skipped until the
      // view has been laid out. For example, a tap at (540, 960) on a 1080x1920 view gives (0.5,
      // 0.5).
      if (this.activity.previewView.getWidth() > 0 && this.activity.previewView.getHeight() > 0) {
         float x = event.getX() / (float) this.activity.previewView.getWidth();
         float y = event.getY() / (float) this.activity.previewView.getHeight();

         try {
            // An IllegalStateException from the pusher is swallowed, so a tap made while focusing
            // is not possible is silently dropped.
            this.activity.livePusher.focusCameraAtAdjustedPoint(x, y, true);
         } catch (IllegalStateException e) {
         }
      }

      // true is returned even when no focus was requested, so the tap always counts as consumed.
      return true;
   }
}
