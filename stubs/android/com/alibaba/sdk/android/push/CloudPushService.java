// Stand-in for Aliyun mobile push (not served by any registry): the push service.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.graphics.Bitmap;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void addAlias(String alias, CommonCallback callback);

    /**
     * A null alias removes them all.
     */
    void removeAlias(String alias, CommonCallback callback);

    void setNotificationLargeIcon(Bitmap icon);
}
