// Stand-in for JPush JMessage IM (not served by any registry): a text message of a conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final UserInfo fromUser;
    private final TextContent content;
    private final long createTime = System.currentTimeMillis();
    BasicCallback sendCompleteCallback;

    Message(UserInfo fromUser, TextContent content) {
        this.fromUser = fromUser;
        this.content = content;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public TextContent getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }

    /**
     * Called by JMessageClient.sendMessage.
     */
    public void sent() {
        // Always reports success (0) here, whereas JMessage passes the server's response code,
        // which is nonzero on failure.
        if (sendCompleteCallback != null) sendCompleteCallback.gotResult(0, "ok");
    }
}
