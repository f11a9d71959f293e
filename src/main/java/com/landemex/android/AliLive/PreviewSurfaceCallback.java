package com.landemex.android.AliLive;

import android.view.SurfaceHolder;

// Surface lifecycle for the pusher preview view: sets the SurfaceState, notifies the listener
// on change, and on first creation starts sync or async preview (plus the external stream
// when the config uses an extern main stream), ignoring IllegalArgument/IllegalState failures;
// a destroyed-then-created sequence moves to SurfaceState.RECREATED.
class PreviewSurfaceCallback implements SurfaceHolder.Callback {
   final LivePushActivity activity;

   PreviewSurfaceCallback(LivePushActivity activity) {
      this.activity = activity;
   }

   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      // This is set on every change regardless of the prior state, so CREATED or RECREATED is
      // overwritten here.
      this.activity.surfaceState = SurfaceState.CHANGED;
      if(this.activity.surfaceListener != null) {
         this.activity.surfaceListener.onSurfaceChanged(this.activity.previewView);
      }

   }

   public void surfaceCreated(SurfaceHolder holder) {
      // Preview starts only on the very first creation. A recreated surface gets no preview call
      // here.
      if(this.activity.surfaceState == SurfaceState.UNINITED) {
         this.activity.surfaceState = SurfaceState.CREATED;
         if(this.activity.livePusher != null) {
            try {
               if(this.activity.asyncPreview) {
                  this.activity.livePusher.startPreviewAysnc(this.activity.previewView);
               } else {
                  this.activity.livePusher.startPreview(this.activity.previewView);
               }

               // The external stream starts only after the preview call returns normally; if
               // preview throws, it is skipped.
               if(this.activity.pushConfig.isExternMainStream()) {
                  this.activity.startExternalStream(this.activity.getApplicationContext());
               }
            } catch (IllegalArgumentException e) {
               e.toString();
            } catch (IllegalStateException e) {
               e.toString();
            }
         }
      } else if(this.activity.surfaceState == SurfaceState.DESTROYED) {
         // Only a destroyed surface becomes RECREATED. A create in any other state leaves the
         // state unchanged.
         this.activity.surfaceState = SurfaceState.RECREATED;
      }

   }

   public void surfaceDestroyed(SurfaceHolder holder) {
      this.activity.surfaceState = SurfaceState.DESTROYED;
   }
}
