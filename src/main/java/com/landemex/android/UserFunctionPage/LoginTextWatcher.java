package com.landemex.android.UserFunctionPage;

import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the country picker row while the account is a phone number (digits only) and hides it
 * for anything else. An animation already running (isAgreementChecked false) is left to finish.
 */
class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;
    final ObjectAnimator hideAnimator;
    final ObjectAnimator showAnimator;

    LoginTextWatcher(LoginActivity activity, ObjectAnimator hideAnimator, ObjectAnimator showAnimator) {
        this.activity = activity;
        this.hideAnimator = hideAnimator;
        this.showAnimator = showAnimator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!activity.isAgreementChecked) {
            return;
        }
        boolean phone = s.length() > 0 && activity.isNumeric(s.toString());
        if (phone && !activity.isPhoneMode) {
            showAnimator.start();
        } else if (!phone && activity.isPhoneMode) {
            hideAnimator.start();
        }
    }
}
