/*
 * Handles clicks on the OK button of the dialog that ShowAlertDialogTask builds, and keeps a
 * reference to that task.
 */
package com.landemex.android.AliLive;

import android.content.DialogInterface;

/**
 * 显示提示对话框事件点击监听器类
 */
class AlertOkClickListener implements DialogInterface.OnClickListener {
    final ShowAlertDialogTask task;

    AlertOkClickListener(ShowAlertDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
