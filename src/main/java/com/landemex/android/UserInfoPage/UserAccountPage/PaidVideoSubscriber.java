/*
 * Handles paid-video responses for PaidVideoActivity and writes each outcome back into that
 * activity's fields. onNext picks one of five cases from the code "-1" and from whether the shown
 * list or the new data is empty: error screen, toast with page rollback, no more data, empty
 * screen, or append. onComplete and onError both stop the refresh gesture and hide the loading
 * layout; onError also rolls back a load-more page and chooses between the error screen and a
 * toast.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.view.View;

import com.landemex.android.Utils.GsonBean.PaidViewBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class PaidVideoSubscriber implements io.reactivex.Observer<PaidViewBean> {

    final PaidVideoActivity activity;

    PaidVideoSubscriber(PaidVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PaidViewBean paidViewBean) {
        // Clearing happens only on a successful refresh. Example: a refresh returns "-1" while 10
        // rows show, so the list stays, a toast appears and page stays 1.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing
                && !paidViewBean.getCode().equals("-1")) {
            activity.videos.clear();
            activity.refreshLayout.setNoMoreData(false);
        }
        if (paidViewBean.getCode().equals("-1") && activity.videos.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.holder.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.noData = true;
        } else if (paidViewBean.getCode().equals("-1") && !activity.videos.isEmpty()) {
            // A failed page 3 goes back to 2, so the next load-more asks for page 3 again; page 1
            // stays 1.
            if (activity.page > 1) activity.page--;
            ToastUtils.show("网络出错，请重试");
        } else if (paidViewBean.getData().isEmpty() && !activity.videos.isEmpty()) {
            activity.refreshLayout.setNoMoreData(true);
        } else if (paidViewBean.getData().isEmpty() && activity.videos.isEmpty()) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.noData = true;
            activity.holder.setVisibility(View.GONE);
        } else {
            // New rows go to the end of the shared list, and the adapter is handed that same list
            // to redraw.
            activity.holder.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.videos.addAll(paidViewBean.getData());
            activity.adapter.setVideos(activity.videos);
            activity.noData = false;
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.finishLoading();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (activity.page > 1) activity.page--;
        // With nothing on screen the error layout takes over; otherwise the rows stay and only a
        // toast appears.
        if (activity.videos.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.holder.setVisibility(View.GONE);
            activity.noData = true;
        } else {
            ToastUtils.show("网络出错，请重试");
        }
        activity.loadingLayout.setVisibility(View.GONE);
    }


    @Override
    public void onComplete() {
        activity.finishLoading();
        activity.loadingLayout.setVisibility(View.GONE);
    }

}
