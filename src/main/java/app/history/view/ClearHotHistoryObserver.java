/*
 * Handles the server reply to clearing the whole hotspot history. On failure it shows a toast. On
 * success it marks the fragment with needsReload and calls autoRefresh, so the list reloads from
 * page 1.
 */
package app.history.view;

import com.landemex.android.Utils.GsonBean.ClearHotHistoryBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ClearHotHistoryObserver implements Observer<ClearHotHistoryBean> {

    final HotspotHistoryFragment fragment;

    ClearHotHistoryObserver(HotspotHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ClearHotHistoryBean hotspotHistoryBean) {
        // Only a code of "-1" counts as failure here. Unlike the video clear observer, the message
        // is not checked.
        if (hotspotHistoryBean.getCode().equals("-1")) {
            ToastUtils.show("\u5220\u9664\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        } else {
            fragment.needsReload = true;
            fragment.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("\u5220\u9664\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
    }

    @Override
    public void onComplete() {

    }
}
