/*
 * Shows and hides the parent of an ExpandLayout around its width animation and reports the final
 * state. The layout's expanded flag, set before the animation starts, gives the direction. When
 * expanding, the parent becomes visible at the start so the growing width can be seen. When
 * collapsing, the parent is hidden only at the end, after the shrink has played. In both cases the
 * layout's end listener, if one is set, is told whether the layout ended open.
 */
package com.landemex.android.FloatPlayer;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

class ExpandAnimatorListener implements Animator.AnimatorListener {
    final ExpandLayout layout;

    ExpandAnimatorListener(ExpandLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The parent must be a LinearLayout, or the cast throws.
        if (layout.expanded) {
            ((LinearLayout) layout.getParent()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is read when the animation ends, so it reflects the latest expand or collapse
        // call.
        if (!layout.expanded) {
            ((LinearLayout) layout.getParent()).setVisibility(View.GONE);
            if (layout.animEndListener != null) {
                layout.animEndListener.onAnimEnd(false);
            }
        } else {
            if (layout.animEndListener != null) {
                layout.animEndListener.onAnimEnd(true);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
