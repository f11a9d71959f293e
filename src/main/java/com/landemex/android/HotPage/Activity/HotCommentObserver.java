/*
 * Drives HotCommentActivity's comment list for one page request. On subscribe it clears the empty
 * and error views. Each response then chooses between the error, empty, end-of-list and append
 * states. Appending grows activity.comments, which the adapter is refreshed from, and a
 * pull-to-refresh clears that list first. On failure activity.page steps back so the page can be
 * asked for again. Completion or error stops the refresh or load-more spinner and closes the
 * loading dialog.
 */
package com.landemex.android.HotPage.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.HotCommentBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HotCommentObserver implements Observer<HotCommentBean> {
    final HotCommentActivity activity;

    HotCommentObserver(HotCommentActivity hotCommentActivity) {
        this.activity = hotCommentActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.emptyLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.recyclerHolder.setVisibility(View.VISIBLE);
        activity.refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onNext(final HotCommentBean hotCommentBean) {
        // While a pull-to-refresh runs, the response replaces the list rather than extending it.
        // An earlier end-of-list flag is also lifted.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.comments.clear();
            activity.refreshLayout.setNoMoreData(false);
        }
        // An error code with nothing shown switches to the full-screen error view. With comments
        // already shown it keeps them and only undoes the page step, so page 3 goes back to 2
        // while page 1 stays 1.
        if (hotCommentBean.getCode().equals("-1") && activity.comments.isEmpty()) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.recyclerHolder.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.GONE);
        } else if (hotCommentBean.getCode().equals("-1")) {
            if (activity.page > 1) activity.page--;
            return;
        } else if (hotCommentBean.getData().isEmpty() && activity.comments.isEmpty()) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.refreshLayout.setEnableLoadMore(false);
            activity.errorLayout.setVisibility(View.GONE);
        } else if (hotCommentBean.getData().isEmpty() && !activity.comments.isEmpty()) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.comments.addAll(hotCommentBean.getData());
            activity.adapter.updateComments(activity.comments);
            // The click listener is set again on every appended page. It indexes
            // activity.comments, the same list given to the adapter, so a position maps to the
            // tapped comment. A tap focuses the input, opens the keyboard, puts "@" and the
            // author's real name in the hint, sets isReplying and records the comment's hcid as
            // replyId. SendCommentHintObserver clears that state once a reply completes.
            activity.adapter.setOnItemClickListener((position) -> {
                activity.commentInput.setFocusable(true);
                activity.commentInput.setFocusableInTouchMode(true);
                activity.commentInput.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(activity.commentInput, 0);
                activity.commentInput.setHint("@" + activity.comments.get(position).getUser().getRealName());
                activity.isReplying = true;
                activity.replyId = activity.comments.get(position).getHcid();
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.stopRefreshOrLoad();
        activity.loadingLayout.setVisibility(View.GONE);
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (activity.page > 1) activity.page--;
        if (activity.comments.isEmpty()) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.recyclerHolder.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.GONE);
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.stopRefreshOrLoad();
        activity.loadingLayout.setVisibility(View.GONE);
        // The bottom input bar appears only after a load completes; error paths with an empty list
        // hide it instead.
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.loadingDialog.dismiss();
    }
}
