/*
 * Reacts to pusher lifecycle callbacks for a LivePushFragment. Preview start triggers the push
 * itself. Push start, pause and stop are announced as toasts, and push start also asks LiveApi for
 * room info, whose result goes to a PushStartSubscriber. The fragment's pushUrl must be set before
 * the preview starts.
 */
package com.landemex.android.AliLive;

import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.landemex.android.Utils.Utility.LiveApi;

/**
 * 直播状态事件回调接口
 */
class LivePushInfoListener implements AlivcLivePushInfoListener {
    final LivePushFragment fragment;

    LivePushInfoListener(LivePushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreviewStarted(AlivcLivePusher pusher) {
        // Pushing begins as soon as the preview is up, using the fragment's pushUrl. A null or
        // stale URL at this point fails the start.
        fragment.pusher.startPush(fragment.pushUrl);
    }

    @Override
    public void onPreviewStoped(AlivcLivePusher pusher) {
    }

    @Override
    public void onPushStarted(AlivcLivePusher pusher) {
        // After the toast, room info is requested with the same push URL, and the response is
        // delivered to a PushStartSubscriber built around this listener.
        fragment.showToast("开始直播");
        (new LiveApi()).requestRoomInfo(fragment.pushUrl, new PushStartSubscriber(this));
    }

    @Override
    public void onPushPauesed(AlivcLivePusher pusher) {
        fragment.showToast("直播中断");
    }

    @Override
    public void onPushResumed(AlivcLivePusher pusher) {
    }

    @Override
    public void onPushStoped(AlivcLivePusher pusher) {
        fragment.showToast("结束直播");
    }

    @Override
    public void onPushRestarted(AlivcLivePusher pusher) {
    }

    @Override
    public void onFirstFramePreviewed(AlivcLivePusher pusher) {
    }

    @Override
    public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
    }

    @Override
    public void onAdjustBitRate(AlivcLivePusher pusher, int curBr, int targetBr) {
    }

    @Override
    public void onAdjustFps(AlivcLivePusher pusher, int curBr, int targetBr) {
    }

    @Override
    public void onFirstAVFramePushed (AlivcLivePusher pusher) {
    }
}
