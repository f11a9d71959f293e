/*
 * Receives background-music playback events from the live pusher SDK for a LivePushFragment.
 * Progress updates are handed to the activity's UI thread as BgmProgressTask runs, and a failed
 * open shows a centered toast.
 */
package com.landemex.android.AliLive;

import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.landemex.android.R;

/**
 * 推流背景音乐状态事件回调接口
 */
class LivePushBgmListener implements AlivcLivePushBGMListener {
    final LivePushFragment fragment;

    LivePushBgmListener(LivePushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted () {

    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onStoped() {
    }

    @Override
    public void onProgress(long progress, long duration) {
        // The fragment must still be attached here, because getActivity() returns null after
        // detach and the call would then throw.
        fragment.getActivity().runOnUiThread(new BgmProgressTask(this));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onDownloadTimeout() {
    }

    @Override
    public void onOpenFailed() {
        fragment.showCenterToast(fragment.getString(R.string.bgm_open_failed));
    }
}
