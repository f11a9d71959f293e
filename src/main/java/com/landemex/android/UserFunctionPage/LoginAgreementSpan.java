/*
 * A clickable span in the login screen's consent text that opens the user agreement screen and is
 * drawn in the accent color.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

class LoginAgreementSpan extends ClickableSpan {
    final LoginActivity activity;

    LoginAgreementSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The explicit intent starts the agreement screen on top of the login screen, so going
        // back returns to login.
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.colorAccent));
    }
}
