/*
 * Handles the server's answer to posting a new comment from HotCommentActivity. The loading dialog
 * shows on subscribe. A success resets paging and reloads the list from page 1, and a failure
 * shows the returned data as a toast.
 */
package com.landemex.android.HotPage.Activity;

import com.landemex.android.Utils.GsonBean.AddHotCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AddCommentObserver implements Observer<AddHotCommentBean> {
    final HotCommentActivity activity;

    AddCommentObserver(HotCommentActivity hotCommentActivity) {
        this.activity = hotCommentActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(AddHotCommentBean addHotCommentBean) {
        // Either a code of "1" or a message of "success" counts as success. The dialog stays up
        // here; HotCommentObserver closes it when the reload finishes.
        if (addHotCommentBean.getCode().equals("1") || addHotCommentBean.getMsg().equals("success")) {
            activity.page = 1;
            activity.comments.clear();
            activity.loadComments();
        } else {
            ToastUtils.show("" + addHotCommentBean.getData());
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
    }
}
