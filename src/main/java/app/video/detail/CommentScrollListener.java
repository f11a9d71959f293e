/*
 * Resets the comment input whenever the list's scroll state changes: it hides the keyboard, leaves
 * reply mode and restores the default hint, so scrolling cancels a reply started by tapping a
 * comment.
 */
package app.video.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

class CommentScrollListener extends RecyclerView.OnScrollListener {

    final CommentFragment fragment;

    CommentScrollListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.commentInput.getWindowToken(), 0); //强制隐藏键盘
        fragment.replying = false;
        fragment.commentInput.setHint("说点什么");
    }
}
