/*
 * Receives the reply to removing the selected videos from the collection.
 */
package app.collection.fragment;

import com.landemex.android.Utils.GsonBean.UnCollectVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reply to removing selected videos. Failure code or message shows a toast; success sets loaded
 * before refreshLayout.autoRefresh().
 */
class VideoUncollectObserver implements Observer<UnCollectVideoBean> {
    final VideoCollectionFragment fragment;
    VideoUncollectObserver(VideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UnCollectVideoBean bean) {
        if (bean.getCode().equals("-1") || bean.getMsg().equals("error"))
            ToastUtils.show("删除失败,请检查网络后重试");
        else {
            // The flag tells VideoCollectionObserver to hide the edit controls if the reload
            // returns no videos.
            fragment.loaded = true;
            // This reloads through the refresh listener so the removed videos disappear.
            fragment.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * A network failure shows the same toast as a failed reply and starts no reload.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("删除失败,请检查网络后重试");
    }
}
