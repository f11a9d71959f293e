/*
 * Runnable that shows a short toast for a LivePushFragment. It is skipped when the fragment has no
 * activity.
 */
package com.landemex.android.AliLive;

import android.view.Gravity;
import android.widget.Toast;

/**
 * 显示toast消息任务类
 */
class ShowToastTask implements Runnable {
    final LivePushFragment fragment;
    final String message;

    ShowToastTask(LivePushFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // A null activity means the fragment is detached, and the toast is silently dropped.
        if (fragment.getActivity() != null) {
            Toast nameToast = Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT);
            // Gravity is also CENTER here, so the output looks the same as ShowCenterToastTask's.
            nameToast.setGravity(Gravity.CENTER, 0, 0);
            nameToast.show();
        }
    }
}
