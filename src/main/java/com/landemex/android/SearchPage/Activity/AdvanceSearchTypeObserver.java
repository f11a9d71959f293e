/*
 * Receives the list of advanced-search types. A code of "-1" shows the server message as a toast.
 * Otherwise the data is wrapped in a new SearchTypeAdapter and set on the activity's list.
 * Completion reveals the content layout and hides the progress bar. An error only prints and
 * toasts, and RxJava does not then call onComplete, so the progress bar stays visible.
 */
package com.landemex.android.SearchPage.Activity;

import android.view.View;

import com.landemex.android.Utils.GsonBean.AdvanceSearchTypeBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AdvanceSearchTypeObserver implements Observer<AdvanceSearchTypeBean> {

    final AdvanceSearchActivity activity;

    AdvanceSearchTypeObserver(AdvanceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(AdvanceSearchTypeBean t) {
        if (t.getCode().equals("-1"))
            ToastUtils.show(t.getMsg() + "");
        else {
            activity.typeAdapter = activity.new SearchTypeAdapter(t.getData(), activity);
            activity.typeListView.setAdapter(activity.typeAdapter);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.loadingProgress.setVisibility(View.GONE);

    }
}
