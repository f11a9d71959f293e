package com.landemex.android.UserInfoPage.Activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the cache size measured off the main thread (what 0, "size") on the cache row.
 */
class CacheSizeHandler extends Handler {
    final UserSettingActivity activity;

    CacheSizeHandler(UserSettingActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.cacheItem.setRightText(msg.getData().getString("size"));
        }
    }
}
