/*
 * Takes one page of comment notifications and updates the owning CommentFragment's list, page
 * counter and view visibility. onNext picks the error, empty, end-of-list or append state from the
 * reply code and from the sizes of the reply and the held list. onError steps the page back and
 * shows the error view only when nothing is held. Both onError and onComplete end the refresh
 * gesture and hide the spinner.
 */
package app.message.fragment;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserCommentNewsBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CommentNewsObserver implements Observer<UserCommentNewsBean> {
    final CommentFragment fragment;

    CommentNewsObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserCommentNewsBean userCommentNewsBean) {
        // A refresh starts over: old rows are dropped and the no-more-data flag is cleared before
        // the reply is judged, so after a refresh the list is always empty at the checks below.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.dataList.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }

        // A "-1" code shows the error view only when no rows are held. If rows are already shown,
        // they are kept, and a failed load-more gives its page back.
        if (userCommentNewsBean.getCode().equals("-1") && fragment.dataList.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.holderView.setVisibility(View.GONE);
            return;
        }
        if (userCommentNewsBean.getCode().equals("-1")) {
            if (fragment.page > 1) fragment.page--;
            return;
        }

        // An empty reply with no held rows shows the empty view. An empty reply after earlier rows
        // marks the end and switches load-more off. Otherwise the rows are appended and the whole
        // list is passed to the adapter.
        if (userCommentNewsBean.getData().isEmpty() && fragment.dataList.isEmpty()) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.VISIBLE);
            fragment.holderView.setVisibility(View.VISIBLE);
        } else if (userCommentNewsBean.getData().isEmpty() && !fragment.dataList.isEmpty()) {
            fragment.holderView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.refreshLayout.setNoMoreData(true);
        } else {
            fragment.holderView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.GONE);
            fragment.dataList.addAll(userCommentNewsBean.getData());
            fragment.adapter.setData(fragment.dataList);
        }
    }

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
