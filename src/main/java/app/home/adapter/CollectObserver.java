/*
 * Handles the reply to a request to bookmark a video in a VideoListAdapter row. The icon switches
 * to the collected image on subscription, so the tap shows at once. A reply with code "-1" or
 * message "error", or any error, restores the uncollected image and shows a toast. Only a good
 * reply sets the bean's collected flag and shows a success toast.
 */
package app.home.adapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CollectObserver implements Observer<CollectionBean> {
    final VideoListAdapter videoAdapter;
    final VideoListAdapter.VideoViewHolder holder;
    final SearchVideoNewBean.DataBean videoBean;

    CollectObserver(VideoListAdapter videoAdapter, VideoListAdapter.VideoViewHolder holder, SearchVideoNewBean.DataBean videoBean) {
        this.videoAdapter = videoAdapter;
        this.holder = holder;
        this.videoBean = videoBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.bookmarkButton.setImageResource(R.drawable.ico_collected);
    }

    @Override
    public void onNext(CollectionBean collectionBean) {
        if (collectionBean.getCode().equals("-1") || collectionBean.getMsg().equals("error")) {
            holder.bookmarkButton.setImageResource(R.drawable.ico_shoucang);
            // The data field is the failure text; prefixing "" prints a null as "null".
            ToastUtils.show("" + collectionBean.getData());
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
