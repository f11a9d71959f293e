/*
 * Handles the reply to a like request for a video row. The like button is unclickable from
 * subscription until completion or error, which blocks repeated taps while the request runs. A
 * code other than "-1" colours the icon and count with the accent colour and raises the count by
 * one.
 */
package app.home.adapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LikeObserver implements Observer<LikeBean> {
    final VideoListAdapter videoAdapter;
    final VideoListAdapter.VideoViewHolder holder;
    final SearchVideoNewBean.DataBean videoBean;

    LikeObserver(VideoListAdapter videoAdapter, VideoListAdapter.VideoViewHolder holder, SearchVideoNewBean.DataBean videoBean) {
        this.videoAdapter = videoAdapter;
        this.holder = holder;
        this.videoBean = videoBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.likeButton.setClickable(false);
    }

    @Override
    public void onNext(LikeBean likeBean) {
        if (likeBean.getCode().equals("-1")) {
            ToastUtils.show("点赞失败：" + likeBean.getMsg());
        } else {
            holder.likeIcon.setColorFilter(videoAdapter.context.getResources().getColor(R.color.colorAccent));
            holder.likeNumText.setTextColor(videoAdapter.context.getResources().getColor(R.color.colorAccent));
            // The holder's count is the source: a count of 5 becomes 6, is shown as "6" and is
            // stored in the bean as the string "6".
            holder.likeCount++;
            holder.likeNumText.setText(holder.likeCount + "");
            holder.liked = true;
            videoBean.setLiked(true);
            videoBean.setLikeNum(holder.likeCount + "");
        }
    }

    @Override
    public void onComplete() {
        holder.likeButton.setClickable(true);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("点赞失败");
        holder.likeButton.setClickable(true);
    }
}
