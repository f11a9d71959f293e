/*
 * Receives one page of answers for AnswerFragment and updates its list, its page counter and which
 * of the loading, error, empty and content views is visible. onNext picks one outcome from the
 * response code and from whether answers are already shown. onComplete and onError stop the
 * refresh or load-more indicator through the fragment's finishRefresh.
 */
package app.ask.fragment;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserAnswerBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AnswerObserver implements Observer<UserAnswerBean> {

    final AnswerFragment fragment;

    AnswerObserver(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserAnswerBean answerBean) {
        fragment.loadingView.setVisibility(View.GONE);
        // A successful refresh drops the old pages first, so page 1 replaces the list instead of
        // extending it, and load-more is enabled again. A refresh that returns "-1" keeps the old
        // items.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing && !answerBean.getCode().equals("-1")) {
            fragment.answers.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        // The code checks come first, so getData is read only when the code is not "-1". With
        // nothing shown, a "-1" swaps the content for the error view. With items shown it only
        // steps page back: a failed page 3 leaves page at 2, so the next load-more requests 3
        // again.
        if (answerBean.getCode().equals("-1") && fragment.answers.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.contentHolder.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
        } else if (answerBean.getCode().equals("-1") && !fragment.answers.isEmpty()) {
            if (fragment.page > 1) fragment.page--;
            ToastUtils.showToast("网络出错，请重试");
        } else if (answerBean.getData().isEmpty() && !fragment.answers.isEmpty()) {
            fragment.refreshLayout.setNoMoreData(true);
        } else if (answerBean.getData().isEmpty() && fragment.answers.isEmpty()) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.contentHolder.setVisibility(View.GONE);
        } else {
            fragment.contentHolder.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.answers.addAll(answerBean.getData());
            fragment.adapter.setAnswers(fragment.answers);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.finishRefresh();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;
        if (fragment.answers.isEmpty()) {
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
