package com.aliyun.vodplayerview.view.control;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

/**
 * 播放状态控制类
 * 
 *
 */
public interface PlaybackControl {
	
	/**
	 * Passed to setPlayState to choose which UI is shown when playback completes.
	 */
	enum PlayEndState {
		Normal,
		End
	}

	/**
	 * 设置播放完成时的状态UI
	 * @param state  结束状态
	 */
	void setPlayState(PlayEndState state);
	
	/**
	 * 恢复默认状态
	 */
	void reset();

	/**
	 * 显示播放结束时的面板
	 */
	void showEndPanel();

	/**
	 * 设置屏幕样式
	 * @param s 屏幕样式
	 */
	void setScreenModeStatus(AliyunScreenMode s);
	
}
