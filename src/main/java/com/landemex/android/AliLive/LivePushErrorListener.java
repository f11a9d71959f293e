/*
 * Turns the pusher SDK's system and SDK error callbacks into centered toasts for a
 * LivePushFragment. Each toast shows a localized prefix followed by the error's string form.
 */
package com.landemex.android.AliLive;

import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.landemex.android.R;

/**
 * 直播错误事件回调接口
 */
class LivePushErrorListener implements AlivcLivePushErrorListener {
    final LivePushFragment fragment;

    LivePushErrorListener(LivePushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
        // The error is concatenated directly, so its toString() text follows the system-error
        // label.
        fragment.showCenterToast(fragment.getString(R.string.system_error) + error.toString());
    }

    @Override
    public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
        // A null SDK error shows no toast at all.
        if (error != null) {
            fragment.showCenterToast(fragment.getString(R.string.sdk_error) + error.toString());
        }
    }
}
