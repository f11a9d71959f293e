/*
 * Handles the server's answer to sending a reply. As AddCommentObserver does, it reloads the list
 * from page 1 on success. On completion it also leaves the reply mode that HotCommentObserver's
 * item click entered.
 */
package com.landemex.android.HotPage.Activity;

import com.landemex.android.Utils.GsonBean.AddHotCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SendCommentHintObserver implements Observer<AddHotCommentBean> {
    final HotCommentActivity activity;

    SendCommentHintObserver(HotCommentActivity hotCommentActivity) {
        this.activity = hotCommentActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(AddHotCommentBean replyCommentBean) {
        // Either a "1" code or a "success" message counts as success, and the dialog is left for
        // the reload to close.
        if (replyCommentBean.getCode().equals("1") || replyCommentBean.getMsg().equals("success")) {
            activity.comments.clear();
            activity.page = 1;
            activity.loadComments();
        } else {
            ToastUtils.show("" + replyCommentBean.getData());
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络异常，请重试");
        e.printStackTrace();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        // onComplete does not run after onError, so a failed send keeps the reply target and its
        // hint.
        activity.isReplying = false;
        activity.commentInput.setHint("说点什么...");
    }
}
