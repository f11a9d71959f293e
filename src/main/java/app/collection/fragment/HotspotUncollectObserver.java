/*
 * Receives the reply to removing the selected hotspot IDs, sent by
 * HotspotCollectionFragment.removeHotspots.
 */
package app.collection.fragment;

import com.landemex.android.Utils.GsonBean.UncollectHotspotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reply to removing selected hotspots. Only code "-1" counts as failure; success sets needRefresh
 * before refreshLayout.autoRefresh().
 */
class HotspotUncollectObserver implements Observer<UncollectHotspotBean> {
    final HotspotCollectionFragment fragment;
    HotspotUncollectObserver(HotspotCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UncollectHotspotBean bean) {
        if (bean.getCode().equals("-1"))
            ToastUtils.show("删除失败,请检查网络后重试");
        else {
            // The flag lets HotspotCollectionObserver hide the edit controls if the reload finds
            // no hotspots left.
            fragment.needRefresh = true;
            // The refresh listener sets pageIndex to 1 and requests the first page again, so the
            // list reflects the deletion.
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
     * A network failure gives the same toast as a "-1" reply and does not reload.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("删除失败,请检查网络后重试");
    }
}
