/*
 * Runs on the given looper and turns download messages into UI. Code 0 shows the progress dialog,
 * 1 sets its progress from arg1, 2 dismisses it and opens the file at the bundle's "path" as a
 * package to install, and 3 dismisses it with a failure toast. Other codes are ignored.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xieyangzhe.utils.ToastUtils;

import java.io.File;

/** Shows the update download (codes as DownloadCallbackHandler sends them) and installs the file. */
class ProgressHandler extends Handler {
    final MissionAdapter adapter;
    final ProgressDialog progressDialog;

    ProgressHandler(MissionAdapter adapter, Looper looper, ProgressDialog progressDialog) {
        super(looper);
        this.adapter = adapter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                progressDialog.show();
                break;
            case 1:
                // arg1 is passed straight to setProgress, so the sender must scale it to the
                // dialog's maximum.
                progressDialog.setProgress(msg.arg1);
                break;
            case 2:
                progressDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(new File(msg.getData().getString("path"))), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK lets startActivity run even when the context taken from contextRef is
                // not an activity.
                adapter.contextRef.get().startActivity(intent);
                break;
            case 3:
                progressDialog.dismiss();
                ToastUtils.show("下载失败");
                break;
        }
    }
}
