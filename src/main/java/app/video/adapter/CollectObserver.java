/*
 * Applies the server's answer to a bookmark request to one row of the video list and to that row's
 * video bean. The bookmark button shows the collected icon as soon as the subscription starts,
 * before any reply arrives. A failed reply or a stream error switches the icon back and shows a
 * toast. Only a successful reply sets the bean's collect flag.
 */
package app.video.adapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class CollectObserver implements io.reactivex.Observer<CollectionBean> {
    /**
     * Owner
     */
    final VideoListAdapter owner;
    final VideoListAdapter.VideoViewHolder holder;
    final RecVideoBean.DataBean videoBean;

    CollectObserver(VideoListAdapter owner, VideoListAdapter.VideoViewHolder holder, RecVideoBean.DataBean videoBean) {
        this.owner = owner;
        this.holder = holder;
        this.videoBean = videoBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.bookmarkButton.setImageResource(R.drawable.ico_collected);
    }

    @Override
    public void onNext(CollectionBean result) {
        // A code of "-1" or a message of "error" each counts as failure on its own. The data field
        // becomes the toast text, and the "" prefix turns a null into the text "null" instead of
        // throwing.
        if (result.getCode().equals("-1") || result.getMsg().equals("error")) {
            holder.bookmarkButton.setImageResource(R.drawable.ico_shoucang);
            ToastUtils.show("" + result.getData());
        } else {
            videoBean.setCollect(true);
            ToastUtils.show("收藏成功");
        }
    }

    @Override
    public void onError(Throwable e) {
        holder.bookmarkButton.setImageResource(R.drawable.ico_shoucang);
        ToastUtils.show("收藏失败,请检查网络连接后重试");
    }

    @Override
    public void onComplete() {

    }
}
