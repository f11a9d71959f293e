/*
 * Shows a one-to-one chat and sends text messages into it. onCreate looks up the conversation once
 * from the targetId extra, and every later step reads that field. Each message is rendered as a
 * "sender：text" row in a plain list. The list is rebuilt from the whole conversation at start and
 * again from each send callback.
 */
package com.landemex.android.IM.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.R;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * 单聊：列出与对方的消息，发送文字消息。
 */
public class ChatActivity extends AppCompatActivity {
    private Conversation conversation;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ((TextView) findViewById(R.id.chat_title)).setText(getIntent().getStringExtra("conv_title"));
        // Everything below reads this conversation, so it is fetched before the first showMessages
        // call and before the send button can be tapped.
        conversation = JMessageClient.getSingleConversation(getIntent().getStringExtra("targetId"));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        showMessages();

        EditText input = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Whitespace-only input sends nothing; for example "  " trims to empty and the click
            // returns here.
            if (text.isEmpty()) {
                return;
            }
            Message message = conversation.createSendTextMessage(text);
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    // Called with whatever responseCode the send produced; success and failure are
                    // not told apart, and the list is simply rebuilt from the conversation.
                    showMessages();
                }
            });
            JMessageClient.sendMessage(message);
            // The box is cleared as soon as the message is handed to sendMessage, before the
            // result arrives.
            input.setText("");
        });
    }

    private void showMessages() {
        // Clearing first makes each call show every message exactly once instead of appending the
        // whole history again; getContent is read as text, so each message is treated as a text
        // message.
        adapter.clear();
        for (Message message : conversation.getAllMessage()) {
            adapter.add(message.getFromUser().getUserName() + "：" + message.getContent().getText());
        }
    }
}
