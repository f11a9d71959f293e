/*
 * Handles the reply to an unlike request sent from HotCommentAdapter's like button, which has
 * already switched the row to the comment colour and taken one off the count while leaving liked
 * true. A rejected reply (code "-1" or message "error") or a stream error restores the accent
 * colour, adds the one back, sets liked true and shows a toast. Any other reply only sets liked
 * false, which the next tap and the next bind read.
 */
package app.comment.hot;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotCommentBean.DataBean;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class HotCommentUnlikeObserver implements io.reactivex.Observer<LikeBean> {
    final HotCommentAdapter.HotCommentViewHolder holder;
    final DataBean comment;
    final HotCommentAdapter adapter;

    HotCommentUnlikeObserver(HotCommentAdapter adapter, HotCommentAdapter.HotCommentViewHolder holder, DataBean comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(LikeBean result) {

        // Same failure test as the like observer: either condition alone counts as a rejection.
        if (result.getCode().equals("-1") || result.getMsg().equals("error")) {
            // the server rejected the unlike: roll back the optimistic update
            ToastUtils.show(result.getData() + "");
            holder.likeImageView.setColorFilter(adapter.context.getResources().getColor(R.color.colorAccent));
            holder.likeCountView.setTextColor(adapter.context.getResources().getColor(R.color.colorAccent));
            // Example: the "4" set at tap time returns to 4 + 1 = "5".
            comment.setLikeNum(Integer.valueOf(comment.getLikeNum()) + 1 + "");
            holder.likeCountView.setText(comment.getLikeNum());
            comment.setLiked(true);
        } else {
            comment.setLiked(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // No response body is available here, so a fixed message replaces the server's data.
        ToastUtils.show("取消点赞失败");
        holder.likeImageView.setColorFilter(adapter.context.getResources().getColor(R.color.colorAccent));
        holder.likeCountView.setTextColor(adapter.context.getResources().getColor(R.color.colorAccent));
        comment.setLikeNum(Integer.valueOf(comment.getLikeNum()) + 1 + "");
        holder.likeCountView.setText(comment.getLikeNum());
        comment.setLiked(true);
    }

    /**
     * Nothing to do here; liked is settled in onNext or onError.
     */
    @Override
    public void onComplete() {
    }
}
