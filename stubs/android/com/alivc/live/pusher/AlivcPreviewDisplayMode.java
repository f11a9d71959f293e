// Stand-in for the Aliyun live pusher SDK (not served by any registry): preview display modes.
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
