package com.landemex.android.UserInfoPage.VideoDownloadPage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.aliyun.vodplayerview.download.DownloadView;
import com.landemex.android.Utils.Utility.LandemexApplication;

import app.vod.download.DownloadItem;

import java.io.File;

/**
 * A finished download opens in the device's video player, shared through the app's file provider.
 */
class DownloadItemListener implements DownloadView.OnDownloadItemClickListener {
    DownloadItemListener(VideoDownloadManager manager) {
    }

    @Override
    public void onDownloadedItemClick(DownloadItem item) {
        Context context = LandemexApplication.getAppContext();
        // Read permission lets the receiving player open the content URI. NEW_TASK is needed
        // because the application context is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                        new File(item.getFilePath())), "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
