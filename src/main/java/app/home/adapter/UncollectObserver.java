/*
 * Handles the reply to a request to remove a video's bookmark in a VideoListAdapter row. The icon
 * shows the uncollected image from subscription onward. A reply with code "-1" or message "error",
 * or any error, restores the collected image and shows a toast. Only a good reply clears the
 * bean's collected flag.
 */
package app.home.adapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.landemex.android.Utils.GsonBean.UnCollectVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UncollectObserver implements Observer<UnCollectVideoBean> {
    final VideoListAdapter videoAdapter;
    final VideoListAdapter.VideoViewHolder holder;
    final SearchVideoNewBean.DataBean videoBean;

    UncollectObserver(VideoListAdapter videoAdapter, VideoListAdapter.VideoViewHolder holder, SearchVideoNewBean.DataBean videoBean) {
        this.videoAdapter = videoAdapter;
        this.holder = holder;
        this.videoBean = videoBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.bookmarkButton.setImageResource(R.drawable.ico_shoucang);
    }

    @Override
    public void onNext(UnCollectVideoBean unCollectVideoBean) {
        if (unCollectVideoBean.getCode().equals("-1") || unCollectVideoBean.getMsg().equals("error")) {
           holder.bookmarkButton.setImageResource(R.drawable.ico_collected);
           // The data field is the failure text; prefixing "" prints a null as "null".
           ToastUtils.show("" + unCollectVideoBean.getData());
        } else {
            videoBean.setCollect(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        holder.bookmarkButton.setImageResource(R.drawable.ico_collected);
        ToastUtils.show("取消收藏失败：网络异常");
    }

    @Override
    public void onComplete() {}
}
