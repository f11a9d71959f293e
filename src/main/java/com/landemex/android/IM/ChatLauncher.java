/*
 * Decides whether the current user may chat, based on stored preferences. Tourists are offered the
 * login screen. Users with expertTag 3 go through a server check. Tag 1 sees a
 * pending-certification notice, and any other tag is offered the certification screen. Only the
 * tag-3 path reaches IM: ChatPermissionObserver receives the server reply and, on success, calls
 * back into loginIm, whose ChatLoginCallback opens the chat screen.
 */
package com.landemex.android.IM;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.net.api.ApiClient;

import cn.jpush.im.android.api.JMessageClient;

import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.Utility.AppPreferences;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

public class ChatLauncher {

    /**
     * 供业务模块调转聊天界面
     */
    public void openChat(Context context, String targetId) {
        AppPreferences prefs = AppPreferences.getInstance();
        //判断用户是否是游客,游客不能使用聊天
        if ((Boolean) prefs.get("tourist", false)) {
            new DialogHelper.Builder(context)
                    .setMessage("游客状态不能使用聊天")
                    .setPositiveButton("去登录", (DialogActionListener) mDialog ->
                            context.startActivity(new Intent(context, PhoneLoginActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                    .create().show();
        } else {
            // A missing expertTag defaults to 0, which matches neither 3 nor 1 and lands in the
            // final certification branch.
            if (((Integer) AppPreferences.getInstance().get("expertTag", 0)) == 3) {
                // 先请求服务器校验,通过后再登录极光IM
                String uid = (String) AppPreferences.getInstance().get("uid", "");
                // The check is asynchronous, so openChat returns before any reply; the observer
                // receives targetId in its uid slot.
                ApiClient.getInstance().checkChatRegistration(uid, targetId, new ChatPermissionObserver(this, targetId, context));

            } else if (((Integer) AppPreferences.getInstance().get("expertTag", 0)) == 1) {

                new DialogHelper.Builder(context)
                        .setMessage("从业者认证中，认证后才可以使用聊天")
                        .setPositiveButton("取消", (DialogActionListener) Dialog::dismiss)
                        .create().show();
            } else {
                new DialogHelper.Builder(context)
                        .setMessage("只有认证的从业者才能使用聊天")
                        .setPositiveButton("去认证", (DialogActionListener) mDialog ->
                                context.startActivity(new Intent(context, ApplyExpertActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create().show();
            }
        }
    }




    /**
     * Package-private so the observer can call it. The login name doubles as the password and is
     * the prefix plus the stored uid, e.g. uid "42" gives "landemex42".
     */
    void loginIm(String targetId, Context context) {
        final String loginName = "landemex" + AppPreferences.getInstance().get("uid", "");
        JMessageClient.login(loginName, loginName, new ChatLoginCallback(this,targetId,context,loginName));
    }


}
