/*
 * Handles the reply to an unlike request for one row. The like button is made unclickable when the
 * subscription starts and is re-enabled on completion or error, which blocks repeat taps while the
 * request is in flight. On success the row gets grey styling and liked=false, and the holder's
 * decremented count is written to both the holder and the video bean.
 */
package app.home.adapter;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.LikeBean;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnlikeObserver implements Observer<LikeBean> {
    final SearchVideoNewBean.DataBean video;
    final VideoListAdapter.VideoViewHolder holder;
    final VideoListAdapter owner;

    UnlikeObserver(VideoListAdapter owner, VideoListAdapter.VideoViewHolder holder, SearchVideoNewBean.DataBean video) {
        this.owner = owner;
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.likeButton.setClickable(false);
    }

    @Override
    public void onNext(LikeBean likeBean) {
        if (likeBean.getCode().equals("-1")) {
            ToastUtils.show("取消点赞失败：" + likeBean.getMsg());
        } else {
            holder.likeIcon.setColorFilter(Color.parseColor("#666666"));
            holder.likeNumText.setTextColor(Color.parseColor("#666666"));
            // The new count comes from the holder's cached likeCount, not from the reply; for
            // example 5 becomes 4, which is shown as "4" and stored in the bean as a string.
            holder.likeCount--;
            holder.likeNumText.setText(holder.likeCount + "");
            holder.liked = false;
            video.setLiked(false);
            video.setLikeNum(holder.likeCount + "");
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
