/*
 * Handles the delete request sent from HotOriginActivity's confirm dialog and shows the activity's
 * loading dialog while it runs. On a code of "1" it hands the deleted id back as the activity
 * result and closes the screen. The dialog is dismissed on error or on completion.
 */
package com.landemex.android.HotPage.Activity;

import android.content.Intent;

import com.landemex.android.Utils.GsonBean.DeleteHotspotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteHotspotObserver implements Observer<DeleteHotspotBean> {
    final HotOriginActivity activity;
    /**
     * The id sent to the server, returned to the launching activity as the "id" extra.
     */
    final String hotId;

    DeleteHotspotObserver(HotOriginActivity hotOriginActivity, final String hotId) {
        this.activity = hotOriginActivity;
        this.hotId = hotId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(DeleteHotspotBean deleteHotspotBean) {
        if (deleteHotspotBean.getCode().equals("1")) {
            ToastUtils.show("删除动态成功");
            Intent intent = new Intent();
            intent.putExtra("id", hotId);
            // The launching activity receives result code 1 together with the "id" extra.
            activity.setResult(1, intent);
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
