/*
 * Handles the latest-version response: it records the reported version, compares it with the
 * installed versionName and, if the reported one is newer and not dismissed, shows an update
 * dialog. Accepting downloads the release with a horizontal progress dialog, fed by a
 * DownloadHandlerCallback posting to a DownloadProgressHandler on the main looper. Ignoring stores
 * a "canceled" flag that suppresses the prompt until a different version is reported.
 */
package com.landemex.android.Utils.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.landemex.android.Utils.GsonBean.VersionBean;

import app.net.download.FileDownloader;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class VersionChecker implements Observer<VersionBean> {
    final Context context;

    VersionChecker(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(VersionBean versionBean) {

        if (versionBean.getData() != null) {

            AppVersion.latestVersion = versionBean.getData();

            // A version different from the one last stored clears "canceled", so dismissing one
            // release does not hide the next.
            if (!AppPreferences.getInstance().get("version", "").equals(AppVersion.latestVersion)) {
                AppPreferences.getInstance().put("canceled", false);
            }

            AppPreferences.getInstance().put("version", AppVersion.latestVersion);

            try {
                // Both versions are compared as integers with the dots removed, e.g. "2.3.1"
                // becomes 231 and "2.4.0" becomes 240, so 231 < 240 prompts an update.
                int appVersion = AppUtils.parseInt(LandemexApplication.getAppContext().getPackageManager().getPackageInfo(LandemexApplication.getAppContext().getPackageName(), 0).versionName.replace(".", ""));
                int latestVersion = AppUtils.parseInt(AppVersion.latestVersion.replace(".", ""));
                if (appVersion < latestVersion) {
                    if (!(Boolean) AppPreferences.getInstance().get("canceled", false)) {
                        final Context context = this.context;
                        (new DialogHelper.Builder(context)).setTitle("升级提示")
                                .setMessage("检测到新版(v" + AppVersion.latestVersion + ")，是否更新<br />" + versionBean.getMsg())
                                .setPositiveButton("更新", (DialogActionListener) dialog -> {
                                    ProgressDialog progressDialog = new ProgressDialog(context);
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                    progressDialog.setMessage("下载中……");
                                    // The progress dialog cannot be cancelled and is handed to the
                                    // handler, which receives the download's start, progress,
                                    // finish and error messages.
                                    progressDialog.setCancelable(false);
                                    FileDownloader downloader = new FileDownloader();
                                    DownloadProgressHandler progressHandler = new DownloadProgressHandler(this, context.getMainLooper(), progressDialog, context);
                                    DownloadHandlerCallback callback = new DownloadHandlerCallback(this, progressHandler);
                                    downloader.download("https://www.appsite.example/release.apk", callback);
                                })
                                .setNegativeButton("忽略", (DialogButtonListener) dialog -> {
                                    AppPreferences.getInstance().put("canceled", true);
                                    dialog.dismiss();
                                })
                                .create()
                                .show();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the app's own package info cannot be read, no comparison or dialog happens;
                // only the trace is printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
