/*
 * Blocks dismissal of the owning PopupMenu while an animation plays: dismissEnabled is cleared
 * when the animation starts and set again when it ends.
 */
package com.landemex.android.Utils.Layout;

import android.view.animation.Animation;

class AnimationStateListener implements Animation.AnimationListener {
    final PopupMenu owner;

    AnimationStateListener(PopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A cancelled or never-ending animation would leave dismissEnabled false.
        this.owner.dismissEnabled = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.owner.dismissEnabled = false;
    }
}
