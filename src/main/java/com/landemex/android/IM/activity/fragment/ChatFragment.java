/*
 * Lists the IM conversations by title and opens ChatActivity for the one tapped, passing its
 * title, target id and app key as extras. The list is reloaded in onResume, so returning from a
 * chat shows the current conversations. The conversations field and the adapter rows are filled
 * together and in the same order, which lets a tapped position index the field directly.
 */
package com.landemex.android.IM.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.landemex.android.IM.activity.ChatActivity;
import com.landemex.android.R;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

/**
 * 消息页的“聊天”：会话列表，点开进入单聊。
 */
public class ChatFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    private List<Conversation> conversations;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment, container, false);
        ListView list = view.findViewById(R.id.chat_conversations);
        // The empty view is shown in place of the list while the adapter has no rows.
        list.setEmptyView(view.findViewById(R.id.chat_empty));
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> {
            // The position maps straight into conversations because the adapter rows were added
            // from this list in its order.
            Conversation conversation = conversations.get(position);
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("conv_title", conversation.getTitle());
            intent.putExtra("targetId", conversation.getTargetId());
            intent.putExtra("targetAppKey", conversation.getTargetAppKey());
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume; the field is replaced before the rows are rebuilt, so a
        // click always indexes the list the rows came from.
        conversations = JMessageClient.getConversationList();
        adapter.clear();
        for (Conversation conversation : conversations) {
            adapter.add(conversation.getTitle());
        }
    }
}
