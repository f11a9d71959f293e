/*
 * Handles the reply to clearing every collected video. A failure shows a toast; success sets the
 * fragment's loaded flag and starts a pull-down refresh to reload the list.
 */
package app.collection.fragment;

import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VideoCollectionDeleteObserver implements Observer<CollectionBean> {
    final VideoCollectionFragment fragment;
    VideoCollectionDeleteObserver(VideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(CollectionBean bean) {
        // Either the code "-1" or the message "error" counts as failure, and the list is left
        // unchanged.
        if (bean.getCode().equals("-1") || bean.getMsg().equals("error"))
            ToastUtils.show("删除失败,请检查网络后重试");
        else {
            // This must be set before autoRefresh, because VideoCollectionObserver checks loaded
            // when the reloaded list is empty and then hides the activity's edit controls.
            fragment.loaded = true;
            fragment.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("删除失败,请检查网络后重试");
    }
}
