package com.landemex.android.AliLive;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;

import com.landemex.android.R;

// Click router for the floating record controls: back (bring the app's task to front, or
// start the config activity), privacy (resume/pause screen capture and flip the label),
// camera (show the camera preview on enable; stopCameraMix/stopCamera and hide it on disable),
// mix (startCamera(null) plus startCameraMix, or stopCameraMix plus stopCamera if mixing
// started it), mic (toggle and drive pusher.setMute with the on/off strings), and
// go/recording (swap the control layout with the recording layout).
class ControlClickListener implements View.OnClickListener {
   final FloatRecordView recordView;

   ControlClickListener(FloatRecordView recordView) {
      this.recordView = recordView;
   }

   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.back:
         if(this.recordView.context != null) {
            // A taskId of 0 counts as unknown. Like the case where the app is already on top, it
            // falls through to starting the config activity.
            if(!this.recordView.isAppOnTop(this.recordView.context) && this.recordView.taskId != 0) {
               // "activity" is Context.ACTIVITY_SERVICE.
               ActivityManager activityManager = (ActivityManager)this.recordView.context.getSystemService("activity");
               if(activityManager != null) {
                  activityManager.moveTaskToFront(this.recordView.taskId, ActivityManager.MOVE_TASK_WITH_HOME);
               }
            } else {
               Intent intent = new Intent(this.recordView.context, VideoRecordConfigActivity.class);
               // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that
               // is not an Activity.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.recordView.context.startActivity(intent);
            }
         }
         break;
      case R.id.privacy:
         // The label and flag flip even when the capture call throws, so they follow the tap, not
         // the pusher's result.
         if(this.recordView.livePusher != null && this.recordView.privacyMode) {
            try {
               this.recordView.livePusher.resumeScreenCapture();
            } catch (Exception e) {
               ;
            }

            this.recordView.privacyView.setText(R.string.privacy_on);
            this.recordView.privacyMode = false;
         } else if(this.recordView.livePusher != null && !this.recordView.privacyMode) {
            try {
               this.recordView.livePusher.pauseScreenCapture();
            } catch (Exception e) {
               ;
            }

            this.recordView.privacyView.setText(R.string.privacy_off);
            this.recordView.privacyMode = true;
         }
         break;
      case R.id.camera:
         // Enabling the camera only shows the preview. It does not call startCamera.
         if(this.recordView.livePusher != null && !this.recordView.cameraOn && this.recordView.cameraPreview != null) {
            this.recordView.cameraPreview.setVisible(true);
            this.recordView.cameraOn = true;
            this.recordView.cameraView.setText(R.string.camera_off);
         } else if(this.recordView.livePusher != null && this.recordView.cameraOn && this.recordView.cameraPreview != null) {
            try {
               // Mixing is stopped before the camera, and the mix state is reset so the mix button
               // does not keep showing a mix that no longer runs.
               this.recordView.livePusher.stopCameraMix();
            } catch (Exception e) {
               ;
            }

            this.recordView.mixOn = false;
            this.recordView.mixView.setText(R.string.mix_on);

            try {
               this.recordView.livePusher.stopCamera();
            } catch (Exception e) {
               ;
            }

            this.recordView.cameraPreview.setVisible(false);
            this.recordView.cameraOn = false;
            this.recordView.cameraView.setText(R.string.camera_on);
         }
         break;
      case R.id.mix:
         if(this.recordView.livePusher != null && !this.recordView.mixOn) {
            // This is set before startCamera and cleared if it throws. It stays true only when
            // the camera was off before this click and this click's startCamera call succeeded.
            this.recordView.cameraStartedByMix = !this.recordView.cameraOn;

            try {
               this.recordView.livePusher.startCamera(null);
            } catch (Exception e) {
               this.recordView.cameraStartedByMix = false;
            }

            if(this.recordView.cameraStartedByMix) {
               this.recordView.cameraOn = true;
               this.recordView.cameraView.setText(R.string.camera_off);
            }

            this.recordView.livePusher.startCameraMix(0.6F, 0.08F, 0.3F, 0.3F);
            this.recordView.mixOn = true;
            this.recordView.mixView.setText(R.string.mix_off);
         } else if(this.recordView.livePusher != null && this.recordView.mixOn) {
            this.recordView.livePusher.stopCameraMix();
            // The camera is stopped only if mixing started it, so a camera enabled by the camera
            // button stays on after un-mixing.
            if(this.recordView.cameraStartedByMix) {
               this.recordView.livePusher.stopCamera();
               this.recordView.cameraOn = false;
               this.recordView.cameraView.setText(R.string.camera_on);
            }

            this.recordView.mixOn = false;
            this.recordView.mixView.setText(R.string.mix_on);
         }
         break;
      case R.id.mic:
         if(this.recordView.livePusher != null) {
            // The flag flips before setMute and is kept even if the call throws.
            this.recordView.muted = !this.recordView.muted;

            try {
               this.recordView.livePusher.setMute(this.recordView.muted);
            } catch (Exception e) {
               ;
            }

            if(this.recordView.muted) {
               this.recordView.micView.setText(R.string.mic_on);
            } else {
               this.recordView.micView.setText(R.string.mic_off);
            }
         }
         break;
      case R.id.go:
         // Exactly one layout shows at a time.
         this.recordView.controlLayout.setVisibility(View.GONE);
         this.recordView.recordingLayout.setVisibility(View.VISIBLE);
         break;
      case R.id.recording_linear:
         this.recordView.recordingLayout.setVisibility(View.GONE);
         this.recordView.controlLayout.setVisibility(View.VISIBLE);
      }

   }
}
