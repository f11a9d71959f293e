/*
 * Receives the comment list for CommentFragment and drives its empty, list, error and loading
 * views. onNext() replaces the fragment's comments; onComplete() then builds a fresh
 * CommentAdapter over that list and wires its reply and delete callbacks; onError() falls back to
 * the error view or a toast. Each load creates a new observer, so nothing is kept here between
 * loads.
 */
package app.video.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.course.adapter.CommentAdapter;

import com.landemex.android.Utils.GsonBean.VideoCommentBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CommentLoadObserver implements Observer<VideoCommentBean> {

    final CommentFragment fragment;

    CommentLoadObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(VideoCommentBean data) {
        // Either a code of "1" or a message of "success" counts as success; anything else shows
        // the error view. The list is cleared before refilling, so a reload replaces rather than
        // appends.
        if (data.getCode().equals("1") || data.getMsg().equals("success")) {
            fragment.comments.clear();
            if (data.getData().isEmpty()) {
                fragment.commentList.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.noCommentImage.setVisibility(View.VISIBLE);
                fragment.emptyView.setOnClickListener(null);
            } else {
                fragment.comments.addAll(data.getData());
                fragment.commentList.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.emptyView.setOnClickListener(null);
            }
        } else {
            fragment.showErrorView();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Hides any earlier error view as each new load starts.
        fragment.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // With nothing on screen the retry view appears; with comments already shown only a toast
        // appears and the old list stays visible.
        if (fragment.comments.isEmpty()) {
            fragment.showErrorView();
        } else {
            ToastUtils.show("加载失败，请稍后重试");
        }
        e.printStackTrace();
        fragment.finishRefreshOrLoad();
    }

    @Override
    public void onComplete() {
        fragment.loadingView.setVisibility(View.GONE);
        // A new adapter is built on every completed load, over the same comments list the fragment
        // owns.
        CommentAdapter adapter = new CommentAdapter(fragment.getContext(), fragment.comments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getContext());
        // Tapping a comment makes the next send a reply: it focuses the input, opens the keyboard,
        // puts the author's name in the hint and stores that comment's id in replyToId.
        adapter.setItemClickListener(position -> {
            fragment.commentInput.setFocusable(true);
            fragment.commentInput.setFocusableInTouchMode(true);
            fragment.commentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.commentInput, 0);
            fragment.commentInput.setHint("@" + fragment.comments.get(position).getUser().getRealName());
            fragment.replying = true;
            fragment.replyToId = fragment.comments.get(position).getVcomID();
        });
        adapter.setDeleteListener(() -> {
            // Any adapter data change also counts as a comment change for the event posted in
            // onDestroy().
            fragment.commentSent = true;
            // When a deletion leaves no rows, the views switch to the empty state, as for a load
            // that returned no data.
            if (adapter.getItemCount() < 1) {
                fragment.commentList.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.noCommentImage.setVisibility(View.VISIBLE);
                fragment.emptyView.setOnClickListener(null);
            }
        });
        fragment.commentList.setAdapter(adapter);
        fragment.commentList.setLayoutManager(linearLayoutManager);
        fragment.commentList.setNestedScrollingEnabled(true);
        // A pull-to-refresh is ended only after the new adapter is in place.
        fragment.finishRefreshOrLoad();
    }
}
