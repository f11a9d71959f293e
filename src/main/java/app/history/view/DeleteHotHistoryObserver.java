/*
 * Handles the server reply to deleting the selected hotspot entries. It toasts on a failure code
 * or transport error. Otherwise it sets needsReload and calls autoRefresh so the list reloads from
 * page 1.
 */
package app.history.view;

import com.landemex.android.Utils.GsonBean.DeleteHotHistoryBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteHotHistoryObserver implements Observer<DeleteHotHistoryBean> {

    final HotspotHistoryFragment fragment;

    DeleteHotHistoryObserver(HotspotHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(DeleteHotHistoryBean hotspotHistoryBean) {
        // Only the code is checked here, not the message.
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
