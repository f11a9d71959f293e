package app.course.adapter;

import com.landemex.android.Utils.GsonBean.DeleteVideoCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Removes a comment row once the server confirms the delete.
 */
class DeleteCommentObserver implements Observer<DeleteVideoCommentBean> {

    final CommentAdapter adapter;
    /**
     * Index into adapter.comments at the time the delete was requested.
     */
    final int position;
    /**
     * The comment that was at position when the delete was requested.
     */
    final Object comment;

    DeleteCommentObserver(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.comment = adapter.comments.get(position);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(DeleteVideoCommentBean deleteVideoCommentBean) {
        if (deleteVideoCommentBean.getCode().equals("-1")) {
            ToastUtils.show("删除失败,请检查网络后重试");
        } else if (deleteVideoCommentBean.getMsg().equals("error")) {
            ToastUtils.show("删除失败,请检查网络后重试");
        } else {
            // Removes the requested comment itself (the Object overload of List.remove), then
            // rebinds all rows. The listener hears of it only after the list is updated.
            adapter.comments.remove(comment);
            adapter.notifyDataSetChanged();
            if (adapter.deleteListener != null) {
                adapter.deleteListener.onDelete();
            }
        }
    }

    /**
     * On failure the list stays unchanged.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtils.show("删除失败,请检查网络后重试");
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
