/*
 * Handles the reply to a like request sent from HotCommentAdapter's like button, which has already
 * coloured the row accent and added one to the count but left liked unchanged. A rejected reply
 * (code "-1" or message "error") or a stream error undoes that. The row goes back to the comment
 * colour, the count drops by one, liked is set false, and a toast is shown. Any other reply only
 * sets liked true, which the next tap and the next bind read.
 */
package app.comment.hot;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotCommentBean.DataBean;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class HotCommentLikeObserver implements io.reactivex.Observer<LikeBean> {
    final HotCommentAdapter.HotCommentViewHolder holder;
    final DataBean comment;
    final HotCommentAdapter adapter;

    HotCommentLikeObserver(HotCommentAdapter adapter,HotCommentAdapter.HotCommentViewHolder holder,DataBean comment) {

        this.adapter =adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(LikeBean result) {

        // The toast shows the server's data field; a null value prints as "null" through string
        // concatenation.
        if (result.getCode().equals("-1") || result.getMsg().equals("error")) {
            // the server rejected the like: roll back the optimistic update
            ToastUtils.show(result.getData() + "");
            holder.likeImageView.setColorFilter(adapter.context.getResources().getColor(R.color.colorComment));
            holder.likeCountView.setTextColor(adapter.context.getResources().getColor(R.color.colorComment));
            // Example: the "6" set at tap time returns to 6 - 1 = "5".
            comment.setLikeNum(Integer.valueOf(comment.getLikeNum()) - 1 + "");
            holder.likeCountView.setText(comment.getLikeNum());
            comment.setLiked(false);
        } else {
            comment.setLiked(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // No response body is available here, so a fixed message replaces the server's data.
        ToastUtils.show("点赞失败");
        holder.likeImageView.setColorFilter(adapter.context.getResources().getColor(R.color.colorComment));
        holder.likeCountView.setTextColor(adapter.context.getResources().getColor(R.color.colorComment));
        comment.setLikeNum(Integer.valueOf(comment.getLikeNum()) - 1 + "");
        holder.likeCountView.setText(comment.getLikeNum());
        comment.setLiked(false);
    }

    /**
     * Nothing to do here; liked is settled in onNext or onError.
     */
    @Override
    public void onComplete() {
    }
}
