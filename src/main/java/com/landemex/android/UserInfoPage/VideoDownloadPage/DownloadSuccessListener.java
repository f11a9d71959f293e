package com.landemex.android.UserInfoPage.VideoDownloadPage;

import com.aliyun.vodplayerview.utils.AssetCopier;

/**
 * Result of copying the encryption files; they are only read by encrypted downloads, so a failure
 * is only logged.
 */
class DownloadSuccessListener implements AssetCopier.Callback {
    DownloadSuccessListener(VideoDownloadManager manager) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(String error) {
        android.util.Log.w("VideoDownloadManager", "copy encrypt files: " + error);
    }
}
