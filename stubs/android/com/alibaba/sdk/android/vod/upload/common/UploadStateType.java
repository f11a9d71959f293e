// Stand-in for the Aliyun VOD upload SDK (not served by any registry): the upload client's status.
package com.alibaba.sdk.android.vod.upload.common;

public enum UploadStateType {
    INIT,
    STARTED,
    PAUSED,
    FINISHED
}
