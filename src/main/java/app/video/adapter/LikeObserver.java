/*
 * Applies the server's answer to a like request to one row and its video bean. The like button
 * stops taking clicks on subscribe and takes them again when the stream ends with onComplete or
 * onError. A reply with code "-1" only shows a toast with the server message. Any other reply
 * increments the row's count, tints icon and count with the accent color, and writes the liked
 * state and count back to the bean.
 */
package app.video.adapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class LikeObserver implements io.reactivex.Observer<LikeBean> {
    /**
     * Owner
     */
    final VideoListAdapter owner;
    final VideoListAdapter.VideoViewHolder holder;
    final RecVideoBean.DataBean videoBean;

    LikeObserver(VideoListAdapter owner, VideoListAdapter.VideoViewHolder holder, RecVideoBean.DataBean videoBean) {
        this.owner = owner;
        this.holder = holder;
        this.videoBean = videoBean;
    }

    @Override
    public void onSubscribe(Disposable c) {
        holder.likeButton.setClickable(false);
    }

    @Override
    public void onNext(LikeBean result) {
        if (result.getCode().equals("-1")) {
            ToastUtils.show("点赞失败" + result.getMsg());
        } else {
            holder.liked = true;
            // The holder's count is the source of truth. It is written back to the bean as a
            // string so a rebound row shows the same number.
            holder.likeCount++;
            holder.likeIcon.setColorFilter(owner.context.getResources().getColor(R.color.colorAccent));
            holder.likeCountText.setTextColor(owner.context.getResources().getColor(R.color.colorAccent));
            holder.likeCountText.setText(holder.likeCount + "");
            videoBean.setLiked(true);
            videoBean.setLikeNum(holder.likeCount + "");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("点赞失败");
        holder.likeButton.setClickable(true);
    }

    @Override
    public void onComplete() {
        holder.likeButton.setClickable(true);
    }
}
