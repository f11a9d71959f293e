/*
 * Builds and shows a titled alert dialog with one OK button for a LivePushFragment. It is meant to
 * be run where showing UI is allowed.
 */
package com.landemex.android.AliLive;

import android.support.v7.app.AlertDialog;

import com.landemex.android.R;

/**
 * 显示提示对话框任务类
 */
class ShowAlertDialogTask implements Runnable {
    final LivePushFragment fragment;
    final String message;

    ShowAlertDialogTask(LivePushFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // When the fragment is detached there is no context, and getString would throw, so nothing
        // is shown.
        if (fragment.getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.getString(R.string.dialog_title));
            builder.setMessage(message);
            // The OK action is attached as the negative button. A click dismisses the dialog
            // through AlertDialog's default behaviour after AlertOkClickListener runs.
            builder.setNegativeButton(fragment.getString(R.string.ok), new AlertOkClickListener(this));
            builder.show();
        }
    }
}
