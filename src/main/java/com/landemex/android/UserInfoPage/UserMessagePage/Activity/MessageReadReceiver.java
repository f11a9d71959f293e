package com.landemex.android.UserInfoPage.UserMessagePage.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landemex.android.Utils.GsonBean.UserInfoBean;

/**
 * Lowers the unread count of the tab whose message was read. The "type" extra is 1 for new fans,
 * 2 for likes, 3 for notices and 4 for comments.
 */
class MessageReadReceiver extends BroadcastReceiver {
    final UserMessageActivity activity;

    MessageReadReceiver(UserMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UserInfoBean.DataBean.NewsNumMsgBean num = activity.msgNum;
        if (num == null)
            return;
        switch (intent.getIntExtra("type", 0)) {
            case 1:
                num.setFollowNum(Math.max(0, num.getFollowNum() - 1));
                break;
            case 2:
                num.setLikeNum(Math.max(0, num.getLikeNum() - 1));
                break;
            case 3:
                num.setSystemNum(Math.max(0, num.getSystemNum() - 1));
                break;
            case 4:
                num.setCommentNum(Math.max(0, num.getCommentNum() - 1));
                break;
        }
        activity.refreshTitles();
    }
}
