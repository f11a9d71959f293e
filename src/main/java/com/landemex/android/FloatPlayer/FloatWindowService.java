/*
 * Foreground service that keeps the floating player running behind an ongoing notification.
 * onCreate builds the notification once, and on API 26 and above it first creates a
 * high-importance channel for it. Each onStartCommand logs an analytics event with the stored real
 * name, moves the service to the foreground with that notification and asks FloatWindowManager to
 * show the floating window if permission allows. A denied permission is reported through a local
 * broadcast. onDestroy leaves the foreground and destroys the window.
 */
package com.landemex.android.FloatPlayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.umeng.analytics.MobclickAgent;

public class FloatWindowService extends Service implements FloatWindowManager.PermissionCallback {
    /**
     * Used both to create the channel and to build the notification, so the two must match.
     */
    private final String channelId = "demoapp_android";
    private final String channelName = "DEMOAPP_NO";
    private final String fmChannelId = "IC_FM_NO";
    Notification notification;
    private NotificationManager notificationManager = null;
    private NotificationChannel notificationChannel = null;
    Notification.Builder builder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onPermissionDenied() {
        // A local broadcast with action "window_broad_cast" reaches only receivers registered
        // inside this app.
        Intent intent = new Intent("window_broad_cast");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, 0);

        // Notification channels and the two-argument builder need API 26; older versions use the
        // one-argument builder and set the time explicitly.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, channelId);
            notification = builder.setSmallIcon(R.drawable.float_logo)
                    .setContentText("点击回到示例应用")
                    .setSubText("")
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                    .setContentTitle("IC电台正在播放")
                    .build();
        } else {
            notification = new Notification.Builder(getApplicationContext())
                    .setContentInfo("")
                    .setSubText("")
                    .setContentTitle("IC电台正在播放")
                    .setContentText("点击回到示例应用")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.float_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                    .setContentIntent(pendingIntent)
                    .build();

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MobclickAgent.onEvent(getApplicationContext(), "ic_fm", (String) AppPreferences.getInstance().get("realname", "游客"));
        // onCreate always runs before onStartCommand, so the notification already exists here;
        // each start reuses id 1 and so replaces the same notification.
        startForeground(1, notification);

        // The service is passed both as the context and as the callback for a denied permission.
        FloatWindowManager.getInstance().showIfPermitted(this, this);
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
        FloatWindowManager.getInstance().destroy(true);
    }
}
