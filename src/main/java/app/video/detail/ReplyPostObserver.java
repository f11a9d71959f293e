/*
 * Handles the response to posting a reply. It matches CommentPostObserver, but on completion it
 * also leaves reply mode and restores the default hint, so the next send is a top-level comment. A
 * failed request ends in onError() instead, so reply mode and replyToId stay set for another try.
 */
package app.video.detail;

import com.landemex.android.Utils.GsonBean.AddVideoCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ReplyPostObserver implements Observer<AddVideoCommentBean> {

    final CommentFragment fragment;

    ReplyPostObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(AddVideoCommentBean data) {
        if (!data.getCode().equals("1") && !data.getMsg().equals("success")) {
            ToastUtils.show("" + data.getData());
        } else {
            ToastUtils.show("评论成功");
            fragment.refreshLayout.autoRefresh();
            fragment.commentSent = true;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.loadingDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("评论失败");
        fragment.loadingDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        fragment.replying = false;
        fragment.loadingDialog.dismiss();
        fragment.commentInput.setHint("说点什么");
    }
}
