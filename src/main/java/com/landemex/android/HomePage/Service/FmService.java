/*
 * Android service that moves itself into the foreground as soon as it is created, showing a
 * low-importance notification whose tap opens MainActivity. It does no other work: start commands
 * use the default behaviour and binding is refused.
 */
package com.landemex.android.HomePage.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.R;

public class FmService extends Service {

    //声明
    private final String channelName = "EXAMPLEAPP";
    /**
     * channelName and channelDescription become the channel's user-visible name and description on
     * Android O and later.
     */
    private final String channelDescription = "IC_FM";
    /**
     * The manager and the channel are created lazily in onCreate and only on Android O and later,
     * where a notification needs a channel before it can be posted.
     */
    private NotificationManager notificationManager = null;
    private NotificationChannel notificationChannel = null;

    public FmService() {

    }

    // Runs the service in the foreground with a persistent notification
    @Override
    public void onCreate() {
        super.onCreate();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Uses request code 0 and no flags; the intent only launches MainActivity when the
        // notification is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        String CHANNEL_ONE_ID = "exampleapp";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Below Android O the builder gets no channel id, because those versions do not use
        // channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, channelName, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.enableLights(true);
                // Lights are enabled but colored transparent.
                notificationChannel.setLightColor(Color.TRANSPARENT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        Notification notification = builder.setSmallIcon(R.drawable.float_logo).setContentTitle("标题").setContentText("内容").setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).build();
        // Id 1 identifies this foreground notification; startForeground requires a non-zero id.
        startForeground(1, notification);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

}
