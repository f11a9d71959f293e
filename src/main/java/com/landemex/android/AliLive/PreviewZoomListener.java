package com.landemex.android.AliLive;

import android.view.ScaleGestureDetector;

// Scale-gesture zoom logic for the pusher: scaling up adds 0.5, anything else subtracts
// 2, the zoom is floored at 1, capped at the camera's maximum, and applied through
// setZoom with IllegalStateException guards. onScaleBegin returns true.
class PreviewZoomListener implements ScaleGestureDetector.OnScaleGestureListener {
   final LivePushActivity activity;

   PreviewZoomListener(LivePushActivity activity) {
      this.activity = activity;
   }

   public boolean onScale(ScaleGestureDetector detector) {
      // Steps are asymmetric, so zooming in is gradual and zooming out is fast. For example, 3.0
      // pinched in becomes 1.0 after the floor.
      if(detector.getScaleFactor() > 1.0F) {
         this.activity.zoomLevel = (float)((double)this.activity.zoomLevel + 0.5D);
      } else {
         this.activity.zoomLevel -= 2.0F;
      }

      if(this.activity.zoomLevel <= 1.0F) {
         this.activity.zoomLevel = 1.0F;
      }

      try {
         // getMaxZoom sits inside the try because it may throw. The floored zoom level is then
         // kept but not applied.
         if(this.activity.zoomLevel >= (float)this.activity.livePusher.getMaxZoom()) {
            this.activity.zoomLevel = (float)this.activity.livePusher.getMaxZoom();
         }

         // The int cast truncates, so 2.5 sets zoom 2. Two scale-up events are needed per zoom
         // step.
         this.activity.livePusher.setZoom((int)this.activity.zoomLevel);
      } catch (IllegalStateException e) {
         ;
      }

      // Returning false makes the detector keep accumulating the scale factor from the gesture
      // start instead of resetting it per event.
      return false;
   }

   public boolean onScaleBegin(ScaleGestureDetector detector) {
      return true;
   }

   public void onScaleEnd(ScaleGestureDetector detector) {
   }
}
