/*
 * Handles the reply to removing a like from a comment, whose unlike is already shown before the
 * request is made. A code of "-1", a message of "error" or a stream error puts the like back: the
 * icon and count take the accent colour, the stored count rises by one and the liked flag is set
 * again. Success only clears the flag.
 */
package app.course.adapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.landemex.android.Utils.GsonBean.VideoCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnlikeObserver implements Observer<LikeBean> {

    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;
    final VideoCommentBean.DataBean detail;

    UnlikeObserver(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder, VideoCommentBean.DataBean detail) {
        this.adapter = adapter;
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    // On failure the like removed beforehand is restored.
    @Override
    public void onNext(LikeBean likeBean) {
        // The code is checked before the message, and both branches do the same restore.
        if (likeBean.getCode().equals("-1")) {
            ToastUtils.show("" + likeBean.getData());
            holder.likeImage.setColorFilter(adapter.context.getResources().getColor(R.color.colorAccent));
            holder.likeText.setTextColor(adapter.context.getResources().getColor(R.color.colorAccent));
            // Reverses the earlier decrement on the string count; for example, "4" becomes "5" and
            // is shown again. A non-numeric count makes Integer.valueOf throw
            // NumberFormatException.
            detail.setLikeNum("" + (Integer.valueOf(detail.getLikeNum()) + 1));
            holder.likeText.setText(detail.getLikeNum());
            detail.setLiked(true);
        } else if (likeBean.getMsg().equals("error")) {
            ToastUtils.show("" + likeBean.getData());
            holder.likeImage.setColorFilter(adapter.context.getResources().getColor(R.color.colorAccent));
            holder.likeText.setTextColor(adapter.context.getResources().getColor(R.color.colorAccent));
            detail.setLikeNum("" + (Integer.valueOf(detail.getLikeNum()) + 1));
            holder.likeText.setText(detail.getLikeNum());
            detail.setLiked(true);
        } else {
            detail.setLiked(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A stream error restores the like the same way, but with a fixed toast instead of the
        // reply's data.
        ToastUtils.show("取消点赞失败");
        holder.likeImage.setColorFilter(adapter.context.getResources().getColor(R.color.colorAccent));
        holder.likeText.setTextColor(adapter.context.getResources().getColor(R.color.colorAccent));
        detail.setLikeNum("" + (Integer.valueOf(detail.getLikeNum()) + 1));
        holder.likeText.setText(detail.getLikeNum());
        detail.setLiked(true);
    }

    @Override
    public void onComplete() {
    }
}
