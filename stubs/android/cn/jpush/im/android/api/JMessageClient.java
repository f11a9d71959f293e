// Stand-in for JPush JMessage IM (not served by any registry). No IM server: login takes any user name and
// password (callback on the main thread); each user's conversations and their messages are kept in memory for
// the app's run, so a chat screen can send and list messages. Sending always succeeds.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {
    private static final String APP_KEY = "standin";
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static UserInfo me;

    public static void login(String userName, String password, BasicCallback callback) {
        me = new UserInfo(userName, APP_KEY);
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, "ok"));
    }

    public static void logout() {
        me = null;
    }

    public static UserInfo getMyInfo() {
        return me;
    }

    private static Map<String, Conversation> mine() {
        Map<String, Conversation> map = conversations.get(me.getUserName());
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(me.getUserName(), map);
        }
        return map;
    }

    public static Conversation getSingleConversation(String userName) {
        if (me == null) return null;
        Conversation c = mine().get(userName);
        if (c == null) {
            c = new Conversation(new UserInfo(userName, APP_KEY));
            mine().put(userName, c);
        }
        return c;
    }

    public static List<Conversation> getConversationList() {
        return me == null ? new ArrayList<>() : new ArrayList<>(mine().values());
    }

    public static void sendMessage(Message message) {
        new Handler(Looper.getMainLooper()).post(message::sent);
    }

    /**
     * No message comes in from others, so nothing is unread.
     */
    public static int getAllUnReadMsgCount() {
        return 0;
    }
}
