/*
 * Handles the mark-all-read request sent from UserMessageActivity's menu. On success it walks the
 * fragments the activity's fragment manager holds and asks each known message fragment type to
 * refresh its list. It then zeroes the four unread counts in msgNum and rebuilds the tab titles. A
 * "-1" code or a network error only shows a toast.
 */
package com.landemex.android.UserInfoPage.UserMessagePage.Activity;

import android.support.v4.app.Fragment;

import com.landemex.android.Utils.GsonBean.ReadAllBean;
import com.xieyangzhe.utils.ToastUtils;

import app.message.fragment.CommentFragment;
import app.message.fragment.FollowFragment;
import app.message.fragment.LikeFragment;
import app.message.fragment.SystemMessageFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * After all messages are marked read on the server, the open tabs show them read and the counts
 * are cleared.
 */
class ReadAllObserver implements Observer<ReadAllBean> {
    final UserMessageActivity activity;

    ReadAllObserver(UserMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ReadAllBean bean) {
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("" + bean.getMsg());
            return;
        }
        // Only fragments the manager holds right now are updated; fragments of any other type are
        // skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SystemMessageFragment)
                ((SystemMessageFragment) f).refreshAdapter();
            else if (f instanceof FollowFragment)
                ((FollowFragment) f).notifyAdapter();
            else if (f instanceof CommentFragment)
                ((CommentFragment) f).notifyAdapter();
            else if (f instanceof LikeFragment)
                ((LikeFragment) f).notifyAdapter();
        }
        // msgNum is null when the activity was opened without the "msg_num" extra. In that case
        // there are no counts to clear and the titles are left untouched.
        if (activity.msgNum != null) {
            activity.msgNum.setSystemNum(0);
            activity.msgNum.setFollowNum(0);
            activity.msgNum.setCommentNum(0);
            activity.msgNum.setLikeNum(0);
            activity.refreshTitles();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {
    }
}
