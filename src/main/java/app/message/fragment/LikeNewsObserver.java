/*
 * Handles one page of like notifications for the owning LikeFragment, updating its list, page and
 * view visibility. onNext chooses its branch from the reply code and from whether the reply and
 * held list are empty, and new rows go to the adapter through setLikeNews. onError steps the page
 * back and shows the error view only with no rows held. Both onError and onComplete end the
 * gesture and hide the spinner.
 */
package app.message.fragment;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserLikeNewsBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LikeNewsObserver implements Observer<UserLikeNewsBean> {
    final LikeFragment fragment;

    LikeNewsObserver(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserLikeNewsBean userLikeNewsBean) {
        // Rows and the no-more-data flag are reset on a refresh before any check, so a refresh is
        // judged as if nothing were held.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.dataList.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }

        //刷新失败，且当前适配器没有数据，提示网络错误
        if (userLikeNewsBean.getCode().equals("-1") && fragment.dataList.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.holderView.setVisibility(View.GONE);
            return;
        }
        // Reached only with rows held: they stay on screen, and a load-more above page 1 gives its
        // page number back.
        if (userLikeNewsBean.getCode().equals("-1")) {
            if (fragment.page > 1) fragment.page--;
            return;
        }

        //刷新成功，但是当前适配器没有数据，没有消息可显示
        if (userLikeNewsBean.getData().isEmpty() && fragment.dataList.isEmpty()) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.VISIBLE);
            fragment.holderView.setVisibility(View.VISIBLE);
            //当前适配器中有数据，但是加载更多没有数消息
        } else if (userLikeNewsBean.getData().isEmpty() && !fragment.dataList.isEmpty()) {
            fragment.holderView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.refreshLayout.setNoMoreData(true);
            //加载新的消息，适配器更新
        } else {
            fragment.holderView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.dataList.addAll(userLikeNewsBean.getData());
            fragment.adapter.setLikeNews(fragment.dataList);
        }
    }

    /**
     * A transport failure, as opposed to a "-1" reply; the gesture must be finished here since
     * onComplete will not follow.
     */
    @Override
    public void onError(Throwable e) {
        fragment.finishRefreshing();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;
        fragment.loadingView.setVisibility(View.GONE);
        if (fragment.dataList.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.holderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {
        fragment.finishRefreshing();
        fragment.loadingView.setVisibility(View.GONE);
    }
}
