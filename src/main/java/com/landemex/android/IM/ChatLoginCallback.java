/*
 * Handles the JMessage login result. On response code 0 it builds a single conversation for
 * targetId and starts ChatActivity with the conversation's title, the target's user name and app
 * key. It then caches the login name and avatar path in ImUserCache and saves a UserEntry for the
 * logged-in account if none exists yet. Any nonzero code is ignored without feedback.
 */
package com.landemex.android.IM;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.landemex.android.IM.activity.ChatActivity;
import com.landemex.android.IM.database.UserEntry;
import com.landemex.android.Utils.Utility.LandemexApplication;

import java.io.File;

//登录极光IM成功后打开聊天界面并缓存当前用户信息
class ChatLoginCallback extends BasicCallback {
    private final String targetId;
    private final Context context;
    private final String loginName;
    private final ChatLauncher owner;
    ChatLoginCallback(ChatLauncher owner, String targetId, Context context, String loginName) {
        this.owner = owner;
        this.targetId = targetId;
        this.context=context;
        this.loginName=loginName;
    }

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        if (responseCode == 0) {
            Intent intent = new Intent();
            Conversation mConv = Conversation.createSingleConversation(targetId);
            intent.putExtra("conv_title", mConv.getTitle());
            // The target info is cast to UserInfo because a single conversation targets one user.
            intent.putExtra("targetId", ((UserInfo) mConv.getTargetInfo()).getUserName());
            intent.putExtra("targetAppKey", mConv.getTargetAppKey());
            // The component is resolved against the application context, while the start itself
            // goes through the caller's context.
            intent.setClass(LandemexApplication.getAppContext(), ChatActivity.class);
            context.startActivity(intent);
            ImUserCache.setCachedUsername(loginName);
            UserInfo userInfo = JMessageClient.getMyInfo();
            File avatarFile = userInfo.getAvatarFile();
            if (avatarFile != null) {
                ImUserCache.setCachedAvatarPath(avatarFile.getAbsolutePath());
            } else {
                // Writing null clears any avatar path cached from an earlier login instead of
                // leaving it in place.
                ImUserCache.setCachedAvatarPath(null);
            }

            String myusername=userInfo.getUserName();
            String myappkey=userInfo.getAppKey();
            // Lookup by user name plus app key keeps one row per account, so repeated logins skip
            // the save.
            if(UserEntry.getUser(myusername,myappkey) == null) {
                UserEntry te = new UserEntry(myusername,myappkey);
                te.save();
            }
        }
    }
}
