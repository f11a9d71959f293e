/*
 * Handles the response to removing a video from the user's collection for one list row. The
 * bookmark icon is switched to the uncollected state as soon as the request is subscribed. The
 * bean's collect flag is cleared only on a non-"-1" code. On a "-1" code or a network error the
 * collected icon is put back, so the row shows the old state.
 */
package app.video.adapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.GsonBean.UnCollectVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class UnCollectObserver implements io.reactivex.Observer<UnCollectVideoBean> {
    /**
     * The holder is the row the request came from, so its icon changes even if the row has since
     * been rebound to another item.
     */
    final VideoListAdapter.VideoViewHolder holder;
    final RecVideoBean.DataBean bean;
    final VideoListAdapter adapter;

    UnCollectObserver(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder, RecVideoBean.DataBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onNext(UnCollectVideoBean t) {
        // Success updates only the bean and not the icon, because the icon already changed in
        // onSubscribe.
        if (!t.getCode().equals("-1")) {
            bean.setCollect(false);
        } else {
            holder.bookmarkButton.setImageResource(R.drawable.ico_collected);
            // Shows the server's data field as the failure message, with empty-string
            // concatenation to turn it into text.
            ToastUtils.show("" + t.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        holder.bookmarkButton.setImageResource(R.drawable.ico_collected);
        ToastUtils.show("取消收藏失败");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // Updates the icon ahead of the response so the tap gets immediate feedback, and onNext or
        // onError reverts it when the request fails.
        holder.bookmarkButton.setImageResource(R.drawable.ico_shoucang);
    }
}
