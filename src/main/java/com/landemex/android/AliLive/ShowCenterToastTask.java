/*
 * Runnable that shows a short toast centered on screen for a LivePushFragment. It does nothing
 * once the fragment has no activity.
 */
package com.landemex.android.AliLive;

import android.view.Gravity;
import android.widget.Toast;

/**
 * 显示居中的toast消息任务类
 */
class ShowCenterToastTask implements Runnable {
    final LivePushFragment fragment;
    final String message;

    ShowCenterToastTask(LivePushFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // A detached fragment has no activity to use as the toast's context, so the message is
        // dropped.
        if (fragment.getActivity() != null) {
            Toast toast = Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT);
            // Gravity.CENTER with zero offsets places the toast in the middle of the screen
            // instead of the default bottom position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
