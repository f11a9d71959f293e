/*
 * Handles the clear-all request of UserHotspotActivity. The loading dialog shows on subscribe and
 * is dismissed by onComplete or onError. A success empties the shared hotspots list, pushes it to
 * the adapter and swaps the hotspot holder for the empty layout.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.view.View;

import com.landemex.android.Utils.GsonBean.ClearHotspotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Clears all my hotspots; on success the list empties and the empty view shows.
 */
class HotspotClearObserver implements Observer<ClearHotspotBean> {
    final UserHotspotActivity activity;

    HotspotClearObserver(UserHotspotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(ClearHotspotBean bean) {
        // On code "-1" the list and views stay as they were, and only the server's message is
        // shown.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("清空失败：" + bean.getMsg());
        } else {
            activity.hotspots.clear();
            activity.hotspotAdapter.setItems(activity.hotspots);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.hotspotHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
