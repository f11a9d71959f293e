// Stand-in for Aliyun mobile push (not served by any registry): the push service of this install. Registration
// answers a device id made once per install and kept in the app's preferences; aliases are kept there too.
// Nothing reaches a push server; notifications come in as broadcasts to the app's MessageReceiver.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushServiceFactory {
    private static SharedPreferences prefs;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
    }

    public static CloudPushService getCloudPushService() {
        return new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                if (prefs == null) init(context);
                String id = getDeviceId();
                main.post(() -> callback.onSuccess(id));
            }

            @Override
            public String getDeviceId() {
                String id = prefs.getString("deviceId", null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("deviceId", id).apply();
                }
                return id;
            }

            @Override
            public void addAlias(String alias, CommonCallback callback) {
                Set<String> aliases = new HashSet<>(prefs.getStringSet("aliases", new HashSet<>()));
                aliases.add(alias);
                prefs.edit().putStringSet("aliases", aliases).apply();
                main.post(() -> callback.onSuccess(alias));
            }

            @Override
            public void removeAlias(String alias, CommonCallback callback) {
                Set<String> aliases = new HashSet<>(prefs.getStringSet("aliases", new HashSet<>()));
                if (alias == null) aliases.clear(); else aliases.remove(alias);
                prefs.edit().putStringSet("aliases", aliases).apply();
                main.post(() -> callback.onSuccess(alias));
            }

            /**
             * No notification is drawn by the stand-in, so the icon is not kept.
             */
            @Override
            public void setNotificationLargeIcon(Bitmap icon) {
            }
        };
    }
}
