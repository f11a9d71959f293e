/*
 * Maps the pusher SDK's network callbacks to on-screen messages for a LivePushFragment. Poor
 * network goes through showNetworkMessage. Connect failure, reconnect failure and send timeout
 * show centered toasts, while connection loss and packet loss use showToast. When push
 * authentication expires, it supplies the fragment's current push URL.
 */
package com.landemex.android.AliLive;

import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.landemex.android.R;

/**
 *
 * 直播网络状态及错误回传事件回调接口
 */
class LivePushNetworkListener implements AlivcLivePushNetworkListener {
    final LivePushFragment fragment;

    LivePushNetworkListener(LivePushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkPoor(AlivcLivePusher pusher) {
        // The poor-network notice uses a separate fragment method from the toasts used by the
        // other callbacks.
        fragment.showNetworkMessage(fragment.getString(R.string.network_poor));
    }

    @Override
    public void onNetworkRecovery(AlivcLivePusher pusher) {
    }

    @Override
    public void onReconnectStart(AlivcLivePusher pusher) {
    }

    @Override
    public void onConnectFail(AlivcLivePusher pusher) {
        // 连接失败的回调
        fragment.showCenterToast("连接失败,请稍后重试");
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher pusher) {
        // 重连成功
    }

    @Override
    public void onReconnectFail(AlivcLivePusher pusher) {
        // 重连失败
        fragment.showCenterToast("重连失败,请稍后重试");
    }

    @Override
    public void onSendDataTimeout(AlivcLivePusher pusher) {
        // A send timeout is reported to the user only. Nothing here retries or stops the push.
        fragment.showCenterToast("发送超时");
    }

    @Override
    public void onConnectionLost(AlivcLivePusher pusher) {
        fragment.showToast("推流已断开");
    }

    /**
     * 推流鉴权时间过期的回调
     */
    @Override
    public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {

        // The fragment's existing pushUrl is returned as is. The SDK therefore receives the same
        // URL that was in use when authentication expired.
        return fragment.pushUrl;
    }

    @Override
    public void onSendMessage(AlivcLivePusher pusher) {
    }

    @Override
    public void onPacketsLost(AlivcLivePusher pusher) {
        // Each packet-loss callback shows its own toast.
        fragment.showToast("推流丢包通知");
    }
}
