/*
 * Handles the response to posting a top-level comment: the fragment's loading dialog is shown
 * while the request runs, and on success commentSent is set and autoRefresh() fires, whose refresh
 * listener reloads the list.
 */
package app.video.detail;

import com.landemex.android.Utils.GsonBean.AddVideoCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CommentPostObserver implements Observer<AddVideoCommentBean> {

    final CommentFragment fragment;

    CommentPostObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(AddVideoCommentBean data) {
        // Failure needs both a code other than "1" and a message other than "success"; the toast
        // then shows the response's data field.
        if (!data.getCode().equals("1") && !data.getMsg().equals("success")) {
            ToastUtils.show("" + data.getData());
        } else {
            ToastUtils.show("评论成功");
            fragment.commentSent = true;
            fragment.refreshLayout.autoRefresh();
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
        fragment.loadingDialog.dismiss();
    }
}
