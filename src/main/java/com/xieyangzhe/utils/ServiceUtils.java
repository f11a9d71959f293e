/*
 * Checks whether a service class is running and stops it, both through the application context.
 */
package com.xieyangzhe.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.landemex.android.Utils.Utility.LandemexApplication;

public class ServiceUtils {

    public static boolean isServiceRunning(Class<?> cls) {
        ActivityManager am = (ActivityManager) LandemexApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the class name across the services the system reports for this caller.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void stopService(Class<?> cls) {
        Context context = LandemexApplication.getAppContext();
        // Uses an explicit intent for the class; stopService has no effect when the service is not
        // running.
        context.stopService(new Intent(context, cls));
    }
}
