package app.comment.hot;

import com.landemex.android.Utils.GsonBean.DeleteHotCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * Removes the comment that was at the position captured when the delete was confirmed in the
 * dialog.
 */
class HotCommentDeleteObserver implements io.reactivex.Observer<DeleteHotCommentBean> {
    final int position;
    final HotCommentAdapter adapter;
    /**
     * The comment that was at position when the delete was requested.
     */
    final Object comment;
    private boolean failed;

    HotCommentDeleteObserver(HotCommentAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
        this.comment = adapter.comments.get(position);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(DeleteHotCommentBean result) {
        if (result.getCode().equals("-1") || result.getMsg().equals("error")) {
            failed = true;
            ToastUtils.show("删除失败,请检查网络后重试");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("删除失败,请检查网络后重试");
        e.printStackTrace();
    }

    /**
     * The row is removed when the stream completes, unless onNext saw a failure. onError ends the
     * stream without completing, so a failed request keeps the row.
     */
    @Override
    public void onComplete() {
        if (failed) {
            return;
        }
        adapter.comments.remove(comment);
        adapter.notifyDataSetChanged();
    }
}
