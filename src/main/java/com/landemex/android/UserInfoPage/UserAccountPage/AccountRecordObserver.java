/*
 * Handles the response to one account record request and updates the owning activity's list, page
 * counter and views. onNext treats a code of "-1" as a failed request. From that code, whether the
 * page has data, and whether rows are already shown, it chooses one of four outcomes: error, end
 * of data, empty, or append. onError handles transport failures the same way. Both onError and
 * onComplete end the refresh gesture and hide the loading bar.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.view.View;

import com.landemex.android.Utils.GsonBean.AccountRecordBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class AccountRecordObserver implements io.reactivex.Observer<AccountRecordBean> {
    final AccountDetailActivity activity;

    AccountRecordObserver(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(AccountRecordBean accountRecordBean) {
        // A successful response to a pull-to-refresh replaces the old data. The records are
        // cleared and load-more is re-enabled before the checks below run.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing
                && !accountRecordBean.getCode().equals("-1")) {
            activity.records.clear();
            activity.refreshLayout.setNoMoreData(false);
        }
        // A failure with no rows on screen switches to the full-screen error view.
        if (accountRecordBean.getCode().equals("-1") && activity.records.isEmpty()) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
        }
        else if (accountRecordBean.getCode().equals("-1") &&
                !activity.records.isEmpty())
        {
            // A failure while rows are shown keeps those rows and steps the page back. If page 3
            // fails, the counter returns to 2, so the next load-more asks for 3 again.
            if (activity.page > 1) activity.page--;
            ToastUtils.show("网络出错，请重试");
        }
        else if (accountRecordBean.getData().isEmpty() && !activity.records.isEmpty())
        {
            // An empty page after earlier data marks the end of the list, so load-more is turned
            // off.
            activity.refreshLayout.setNoMoreData(true);
        }
        else if (accountRecordBean.getData().isEmpty() && activity.records.isEmpty())
        {
            // An empty response with no data shown, such as a refresh that returned nothing, shows
            // the empty view.
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        }
        else
        {
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.records.addAll(accountRecordBean.getData());
            // The activity's own list is passed in, so adapter and activity share one list.
            activity.adapter.setRecords(activity.records);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.finishRefreshing();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (activity.page > 1) activity.page--;
        // Only a failure with nothing on screen replaces the list with the error view. Otherwise a
        // toast is shown and the current rows stay.
        if (activity.records.isEmpty()) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        } else {
            ToastUtils.show("网络出错，请重试");
        }
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        activity.finishRefreshing();
        activity.loadingBar.setVisibility(View.GONE);
    }
}
