/*
 * Handles the reply to liking a comment, whose like is already shown in the row before the request
 * is made. A code of "-1", a message of "error" or a stream error undoes it: the icon and count
 * text go back to the comment colour, the stored like count drops by one and the liked flag is
 * cleared. Success only sets the flag.
 */
package app.course.adapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.landemex.android.Utils.GsonBean.VideoCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LikeObserver implements Observer<LikeBean> {

    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;
    final VideoCommentBean.DataBean detail;

    LikeObserver(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder, VideoCommentBean.DataBean detail) {
        this.adapter = adapter;
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    // On failure the like shown beforehand is taken back.
    @Override
    public void onNext(LikeBean likeBean) {
        if (likeBean.getCode().equals("-1")) {
            ToastUtils.show("" + likeBean.getData());
            // Colours are read through the adapter's context, so that must be set by the time the
            // reply arrives.
            holder.likeImage.setColorFilter(adapter.context.getResources().getColor(R.color.colorComment));
            holder.likeText.setTextColor(adapter.context.getResources().getColor(R.color.colorComment));
            // The count is kept as a string, so it is parsed, decreased and written back; for
            // example, "5" becomes "4" and is shown in the row. A count that is not a decimal
            // integer makes Integer.valueOf throw NumberFormatException.
            detail.setLikeNum("" + (Integer.valueOf(detail.getLikeNum()) - 1));
            holder.likeText.setText(detail.getLikeNum());
            detail.setLiked(false);
        } else if (likeBean.getMsg().equals("error")) {
            ToastUtils.show("" + likeBean.getData());
            holder.likeImage.setColorFilter(adapter.context.getResources().getColor(R.color.colorComment));
            holder.likeText.setTextColor(adapter.context.getResources().getColor(R.color.colorComment));
            detail.setLikeNum("" + (Integer.valueOf(detail.getLikeNum()) - 1));
            holder.likeText.setText(detail.getLikeNum());
            detail.setLiked(false);
        } else {
            detail.setLiked(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("点赞失败");
        holder.likeImage.setColorFilter(adapter.context.getResources().getColor(R.color.colorComment));
        holder.likeText.setTextColor(adapter.context.getResources().getColor(R.color.colorComment));
        detail.setLikeNum("" + (Integer.valueOf(detail.getLikeNum()) - 1));
        holder.likeText.setText(detail.getLikeNum());
        detail.setLiked(false);
    }

    @Override
    public void onComplete() {
    }
}
