/*
 * Runs a forward-content request behind a loading dialog that shows on subscribe and is dismissed
 * on error or completion. When the response code is not "-1" and data is present, ShareUtil's
 * forward dialog opens for the activity with the flag true; otherwise a log line is written.
 */
package com.landemex.android.Utils.Utility;

import android.app.Activity;

import com.landemex.android.Utils.GsonBean.ForwardBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.xieyangzhe.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class ForwardShareObserverC implements Observer<ForwardBean> {
    final LoadingDialog progressDialog;
    final Activity activity;

    ForwardShareObserverC(LoadingDialog loadingDialog, Activity activity) {
        this.progressDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        progressDialog.show();
    }

    @Override
    public void onNext(ForwardBean bean) {
        // Either a "-1" code or missing data sends the response to the log instead.
        if (!bean.getCode().equals("-1") && bean.getData() != null) {
            ShareUtil.showForwardDialog(this.activity, bean,true);
        } else {
            Logger.log("network error");
        }
    }

    @Override
    public void onError(Throwable e) {
        progressDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
    }
}
