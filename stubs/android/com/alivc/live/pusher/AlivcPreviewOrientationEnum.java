// Stand-in for the Aliyun live pusher SDK (not served by any registry): preview orientations.
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT,
    ORIENTATION_LANDSCAPE_HOME_LEFT,
    ORIENTATION_LANDSCAPE_HOME_RIGHT
}
