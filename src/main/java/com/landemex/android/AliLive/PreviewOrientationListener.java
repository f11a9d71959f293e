/*
 * Keeps the push configuration in step with the orientation chosen in a radio group. For each of
 * the three known buttons, it sets the config's preview orientation and mirrors that value in the
 * activity's previewOrientation field. It also stores a rotation in degrees in the static
 * FloatWindowManager.overlayMode and points the pause and poor-network images at files under
 * alivc_resource on external storage. Nothing changes while pushConfig is null, and other ids fall
 * through untouched.
 */
package com.landemex.android.AliLive;

import android.os.Environment;
import android.widget.RadioGroup;

import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.landemex.android.R;

import java.io.File;

// Handles orientation radio buttons: left landscape, right landscape, and portrait, applying
// the matching preview orientation and pause/poor-network fallback image to the push config.
class PreviewOrientationListener implements RadioGroup.OnCheckedChangeListener {
   final VideoRecordConfigActivity activity;

   PreviewOrientationListener(VideoRecordConfigActivity activity) {
      this.activity = activity;
   }

   public void onCheckedChanged(RadioGroup group, int checkedId) {
      switch(checkedId) {
      case R.id.home_left:
         // The two landscape cases write the same pair of _land images and differ only in the
         // orientation enum and the rotation value.
         if(this.activity.pushConfig != null) {
            this.activity.pushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT);
            this.activity.previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT;
            // The value is 90 for home-left, 270 for home-right and 0 for portrait; because the
            // field is static, it keeps the last choice across instances.
            FloatWindowManager.overlayMode = 90;
            // Each path is the external storage root, then File.separator, then a fixed relative
            // name such as alivc_resource/background_push_land.png.
            this.activity.pushConfig.setPausePushImage(Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/background_push_land.png");
            this.activity.pushConfig.setNetworkPoorPushImage(Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/poor_network_land.png");
         }
         break;
      case R.id.home_right:
         if(this.activity.pushConfig != null) {
            this.activity.pushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
            this.activity.previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
            FloatWindowManager.overlayMode = 270;
            this.activity.pushConfig.setPausePushImage(Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/background_push_land.png");
            this.activity.pushConfig.setNetworkPoorPushImage(Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/poor_network_land.png");
         }
         break;
      case R.id.portrait:
         if(this.activity.pushConfig != null) {
            // The portrait case resets FloatWindowManager.overlayMode to no rotation.
            FloatWindowManager.overlayMode = 0;
            this.activity.pushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
            this.activity.previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
            // Portrait uses the image names without the _land suffix.
            this.activity.pushConfig.setPausePushImage(Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/background_push.png");
            this.activity.pushConfig.setNetworkPoorPushImage(Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/poor_network.png");
         }
      }

   }
}
