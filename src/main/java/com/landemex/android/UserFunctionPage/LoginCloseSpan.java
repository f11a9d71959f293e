package com.landemex.android.UserFunctionPage;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

/**
 * The "手机登录" link: closes this screen, back to the phone login it was opened from.
 */
class LoginCloseSpan extends ClickableSpan {
    final LoginActivity activity;

    LoginCloseSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.colorAccent));
    }
}
