/*
 * Handles the result of a hotspot delete request. A failure toasts the server message or a network
 * notice. A success calls the refresh layout's autoRefresh, so the list is rebuilt rather than
 * edited in place.
 */
package com.landemex.android.UserInfoPage.Activity;

import com.landemex.android.Utils.GsonBean.DeleteHotspotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shared by the delete request of every selected hotspot; each success reloads the list from
 * page 1.
 */
class HotspotDeleteObserver implements Observer<DeleteHotspotBean> {
    final UserHotspotActivity activity;

    HotspotDeleteObserver(UserHotspotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(DeleteHotspotBean bean) {
        // No dialog is shown or dismissed here, unlike the list and clear observers.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("删除失败：" + bean.getMsg());
        } else {
            activity.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() {

    }
}
