package com.landemex.android.FloatPlayer;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * 悬浮窗权限：6.0 以下视为已有；否则打开本应用的悬浮窗设置页，用户改动后回报结果。
 */
public class FloatWindowPermission {
    public interface ResultListener {
        void onResult(boolean allow);
    }

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Context context, ResultListener listener) {
        if (hasPermission(context)) {
            listener.onResult(true);
            return;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        appOps.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, context.getPackageName(), new AppOpsManager.OnOpChangedListener() {
            @Override
            public void onOpChanged(String op, String packageName) {
                appOps.stopWatchingMode(this);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResult(hasPermission(context)));
            }
        });
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
