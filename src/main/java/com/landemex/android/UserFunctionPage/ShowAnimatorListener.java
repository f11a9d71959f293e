/*
 * Animation callbacks for LoginActivity when it enters phone mode. At the start they show the
 * country selector, set isPhoneMode and clear isAgreementChecked, so the selector is already
 * visible while the animation runs. At the end they set isAgreementChecked back to true; a
 * cancelled animation runs no code here.
 */
package com.landemex.android.UserFunctionPage;

import android.animation.Animator;
import android.view.View;

class ShowAnimatorListener implements Animator.AnimatorListener {

    final LoginActivity activity;

    ShowAnimatorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.countrySelectLayout.setVisibility(View.VISIBLE);
        activity.isPhoneMode = true;
        activity.isAgreementChecked = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isAgreementChecked = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
