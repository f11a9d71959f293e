// Stand-in for Aliyun mobile push (not served by any registry): the receiver of push broadcasts. An intent with
// action MESSAGE (extras title, content), NOTIFICATION (title, summary, extras as a JSON object), OPENED or
// CLICKED_NO_ACTION (title, summary, extras as JSON text) or REMOVED (messageId) reaches onMessage,
// onNotification, onNotificationOpened, onNotificationClickedWithNoAction or onNotificationRemoved.
// In-app notifications are not sent.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    public static final String ACTION_OPENED = "com.alibaba.sdk.android.push.OPENED";
    public static final String ACTION_CLICKED_NO_ACTION = "com.alibaba.sdk.android.push.CLICKED_NO_ACTION";
    public static final String ACTION_REMOVED = "com.alibaba.sdk.android.push.REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extras = intent.getStringExtra("extras");
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, new CPushMessage(title, intent.getStringExtra("content")));
        } else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            Map<String, String> map = new HashMap<>();
            try {
                JSONObject o = new JSONObject(extras == null ? "{}" : extras);
                for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, o.optString(key));
                }
            } catch (JSONException ignored) {
            }
            onNotification(context, title, summary, map);
        } else if (ACTION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, extras);
        } else if (ACTION_CLICKED_NO_ACTION.equals(intent.getAction())) {
            onNotificationClickedWithNoAction(context, title, summary, extras);
        } else if (ACTION_REMOVED.equals(intent.getAction())) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extras) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
