/*
 * Animation callbacks for LoginActivity when it leaves phone mode. At the start they clear
 * isPhoneMode and isAgreementChecked. At the end they hide the country selector and set
 * isAgreementChecked back to true. A cancelled animation runs no code here, so the
 * end-of-animation changes happen only if the animation reaches its end.
 */
package com.landemex.android.UserFunctionPage;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener {

    final LoginActivity activity;
    HideAnimatorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.isPhoneMode = false;
        activity.isAgreementChecked = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.countrySelectLayout.setVisibility(View.GONE);
        activity.isAgreementChecked = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
