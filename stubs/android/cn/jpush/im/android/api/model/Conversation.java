// Stand-in for JPush JMessage IM (not served by any registry): a one-to-one conversation of the logged-in user
// with another user, kept in memory; messages sent are listed in it.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();

    public Conversation(UserInfo target) {
        this.target = target;
    }

    /**
     * The logged-in user's conversation with that user, made on first use; null when nobody is logged in.
     */
    public static Conversation createSingleConversation(String userName) {
        return JMessageClient.getSingleConversation(userName);
    }

    public String getTitle() {
        return target.getUserName();
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public Object getTargetInfo() {
        return target;
    }

    public String getTargetAppKey() {
        return target.getAppKey();
    }

    public Message createSendTextMessage(String text) {
        Message message = new Message(JMessageClient.getMyInfo(), new TextContent(text));
        messages.add(message);
        return message;
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }
}
