/*
 * Takes one page of system messages for SystemMessageFragment and chooses which of its views to
 * show: the error image, the empty placeholder or the list. It reads and writes the fragment's
 * fields directly, so the fragment's view must already be created. onNext handles the content,
 * while onError and onComplete both end the refresh gesture and hide the spinner.
 */
package app.message.fragment;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserSystemNewsBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SystemMessageObserver implements Observer<UserSystemNewsBean> {
    final SystemMessageFragment fragment;

    SystemMessageObserver(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserSystemNewsBean bean) {
        // A refresh replaces the list instead of appending to it, and turns load-more back on
        // after an earlier end of data.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.messages.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        // A "-1" code shows the error image only when nothing is loaded yet. With items already
        // shown it falls through to the last branch.
        if (bean.getCode().equals("-1") && fragment.messages.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.holderView.setVisibility(View.GONE);
        } else if (!bean.getCode().equals("-1") || fragment.messages.isEmpty()) {
            // Reached when the code is not "-1". A first page with zero items shows the
            // placeholder.
            if (bean.getData().isEmpty() && fragment.messages.isEmpty()) {
                fragment.errorView.setVisibility(View.GONE);
                fragment.noDataView.setVisibility(View.VISIBLE);
                fragment.holderView.setVisibility(View.VISIBLE);
            } else if (bean.getData().isEmpty() && !fragment.messages.isEmpty()) {
                // An empty later page marks the end of the list, and load-more stays off until the
                // next refresh.
                fragment.holderView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.noDataView.setVisibility(View.GONE);
                fragment.refreshLayout.setNoMoreData(true);
            } else {
                fragment.holderView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.noDataView.setVisibility(View.GONE);
                // Appends and passes the whole list; for example, 20 items plus a page of 10 gives
                // the adapter 30.
                fragment.messages.addAll(bean.getData());
                fragment.adapter.setItems(fragment.messages);
            }
        } else if (fragment.page > 1) {
            // A "-1" code while items are shown keeps the list and steps page back, so the next
            // load-more asks for the same page.
            fragment.page--;
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.finishRefresh();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;
        fragment.loadingView.setVisibility(View.GONE);
        // The error image replaces the content only when there is nothing loaded to keep on
        // screen.
        if (fragment.messages.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.holderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {
        // The gesture is ended here as well as in onError, because RxJava calls only one of the
        // two.
        fragment.finishRefresh();
        fragment.loadingView.setVisibility(View.GONE);
    }
}
