/*
 * Takes one page of follow notifications and updates the owning FollowFragment's list, page and
 * view visibility. onNext decides from the reply code and from whether the reply and held list are
 * empty. onError steps the page back and shows the error view only when nothing is held. Both
 * onError and onComplete finish the gesture and hide the spinner.
 */
package app.message.fragment;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserFollowNewsBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowNewsObserver implements Observer<UserFollowNewsBean> {
    final FollowFragment fragment;

    FollowNewsObserver(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserFollowNewsBean userFollowNewsBean) {
        // On a refresh the old rows and the no-more-data flag are reset before the reply is
        // checked, so a "-1" reply to a refresh always reaches the error branch below.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.dataList.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }

        //刷新失败，且当前适配器没有数据，提示网络错误
        if (userFollowNewsBean.getCode().equals("-1") && fragment.dataList.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.holderView.setVisibility(View.GONE);
            return;
        }
        // A "-1" reply with rows held keeps them and, above page 1, returns the page number.
        // Neither "-1" branch ends the gesture; that is left to onComplete or onError.
        if (userFollowNewsBean.getCode().equals("-1")) {
            if (fragment.page > 1) fragment.page--;
            return;
        }

        //刷新成功，但是当前适配器没有数据，没有消息可显示
        if (userFollowNewsBean.getData().isEmpty() && fragment.dataList.isEmpty()) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.VISIBLE);
            fragment.holderView.setVisibility(View.VISIBLE);
            //当前适配器中有数据，但是加载更多没有数消息
        } else if (userFollowNewsBean.getData().isEmpty() && !fragment.dataList.isEmpty()) {
            fragment.holderView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.refreshLayout.setNoMoreData(true);
            //加载新的消息，适配器更新
        } else {
            fragment.holderView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.dataList.addAll(userFollowNewsBean.getData());
            fragment.adapter.setData(fragment.dataList);
        }
    }

    /**
     * Runs for a failed request rather than a "-1" reply, and the gesture is ended here because no
     * onComplete follows.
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
