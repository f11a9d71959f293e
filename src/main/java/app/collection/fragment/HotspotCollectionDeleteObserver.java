/*
 * Handles the reply to clearing every collected hotspot. Success sets needRefresh and reloads the
 * list through a pull-down refresh; failure shows a toast.
 */
package app.collection.fragment;

import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HotspotCollectionDeleteObserver implements Observer<CollectionBean> {
    final HotspotCollectionFragment fragment;
    HotspotCollectionDeleteObserver(HotspotCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(CollectionBean bean) {
        // Only the code is checked here, unlike the course delete observers, which also treat the
        // message "error" as failure.
        if (bean.getCode().equals("-1"))
            ToastUtils.show("删除失败,请检查网络后重试");
        else {
            // This must be set before autoRefresh so that HotspotCollectionObserver can hide the
            // edit controls when the list comes back empty.
            fragment.needRefresh = true;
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
