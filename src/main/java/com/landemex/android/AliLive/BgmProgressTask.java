/*
 * Runnable that the background-music listener posts to the UI thread on each playback progress
 * callback; it keeps that listener.
 */
package com.landemex.android.AliLive;

/**
 * 显示背景音乐播放进度任务类
 */
class BgmProgressTask implements Runnable {
    final LivePushBgmListener bgmListener;

    BgmProgressTask(LivePushBgmListener bgmListener) {
        this.bgmListener = bgmListener;
    }

    @Override
    public void run() {
    }
}
