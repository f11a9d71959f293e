/*
 * Handles one page of questions for AskFragment, updating its asks list, its page counter and
 * which of the loading, error, empty and content views shows. onNext picks a single outcome from
 * the response code and from whether questions are already displayed. onComplete and onError both
 * stop the running refresh or load-more indicator.
 */
package app.ask.fragment;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserAskBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AskObserver implements Observer<UserAskBean> {
    final AskFragment fragment;

    AskObserver(AskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserAskBean askBean) {
        fragment.loadingView.setVisibility(View.GONE);
        // Only a successful refresh clears the accumulated pages and re-enables load-more. A "-1"
        // during refresh keeps the current items on screen.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing
                && !askBean.getCode().equals("-1")) {
            fragment.asks.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        // "-1" is tested before getData is touched. With no items it shows the error view. With
        // items it shows a toast and steps page back, so a failed page 2 returns page to 1 and
        // load-more requests 2 again.
        if (askBean.getCode().equals("-1") && fragment.asks.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.contentHolder.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
        } else if (askBean.getCode().equals("-1") && !fragment.asks.isEmpty()) {
            if (fragment.page > 1) fragment.page--;
            ToastUtils.showToast("网络出错，请重试");
        } else if (askBean.getData().isEmpty() && !fragment.asks.isEmpty()) {
            fragment.refreshLayout.setNoMoreData(true);
        } else if (askBean.getData().isEmpty() && fragment.asks.isEmpty()) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.contentHolder.setVisibility(View.GONE);
        } else {
            fragment.contentHolder.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.asks.addAll(askBean.getData());
            fragment.adapter.setData(fragment.asks);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.finishRefresh();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;
        if (fragment.asks.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.contentHolder.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast("网络出错，请重试");
        }
        fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        fragment.finishRefresh();
    }

}
