/*
 * Mirrors the like flow for removing a like. The like button stops taking clicks on subscribe and
 * takes them again on onComplete or onError. A reply with code "-1" only shows a toast. Any other
 * reply decrements the row's count, turns icon and count gray, and writes the unliked state and
 * count back to the video bean.
 */
package app.video.adapter;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.LikeBean;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class UnlikeObserver implements io.reactivex.Observer<LikeBean> {
    /**
     * Owner
     */
    final VideoListAdapter owner;
    final VideoListAdapter.VideoViewHolder holder;
    final RecVideoBean.DataBean videoBean;

    UnlikeObserver(VideoListAdapter owner, VideoListAdapter.VideoViewHolder holder, RecVideoBean.DataBean videoBean) {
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
            ToastUtils.show("取消点赞失败" + result.getMsg());
        } else {
            holder.likeCount--;
            holder.liked = false;
            // The gray replaces the accent tint that a successful like applies.
            holder.likeIcon.setColorFilter(Color.parseColor("#666666"));
            holder.likeCountText.setTextColor(Color.parseColor("#666666"));
            holder.likeCountText.setText(holder.likeCount + "");
            videoBean.setLiked(false);
            // Keeps the bean in step with the holder, so a rebound row shows the decremented
            // count.
            videoBean.setLikeNum(holder.likeCount + "");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("取消点赞失败");
        holder.likeButton.setClickable(true);
    }

    @Override
    public void onComplete() {
        holder.likeButton.setClickable(true);
    }
}
