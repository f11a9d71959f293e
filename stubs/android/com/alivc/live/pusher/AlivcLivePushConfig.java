// Stand-in for the Aliyun live pusher SDK (not served by any registry): push settings.
package com.alivc.live.pusher;

import android.content.Intent;

public class AlivcLivePushConfig {
    public static void setMediaProjectionPermissionResultData(Intent data) {
    }

    public void setBeautyOn(boolean on) {
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
    }

    public void addWaterMark(String path, float x, float y, float width) {
    }

    public void setPausePushImage(String path) {
    }

    public void setNetworkPoorPushImage(String path) {
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
    }

    /**
     * The stand-in pushes the camera, never an external stream.
     */
    public boolean isExternMainStream() {
        return false;
    }
}
