/*
 * Hides the no-comment image while the soft keyboard is up and shows it again once the keyboard
 * closes; CommentFragment.onCreateView() registers it on the comment input.
 */
package app.video.detail;

import android.view.View;
import android.widget.ImageView;

import com.landemex.android.Utils.Utility.KeyboardHeightWatcher;

class CommentInputWatcher implements KeyboardHeightWatcher.KeyboardListener {

    final CommentFragment fragment;

    CommentInputWatcher(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShown(int keyboardHeight) {
        ImageView noCommentImageView = fragment.noCommentImage;
        noCommentImageView.setVisibility(View.GONE);
    }

    @Override
    public void onHidden() {
        fragment.noCommentImage.setVisibility(View.VISIBLE);
    }
}
