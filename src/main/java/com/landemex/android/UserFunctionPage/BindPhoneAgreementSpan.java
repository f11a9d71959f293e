/*
 * Clickable text span on the bind-phone screen that opens AgreementActivity when tapped and draws
 * its text in the app's accent colour.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

class BindPhoneAgreementSpan extends ClickableSpan {
    final BindPhoneActivity bindPhoneActivity;

    BindPhoneAgreementSpan(BindPhoneActivity bindPhoneActivity) {
        this.bindPhoneActivity = bindPhoneActivity;
    }

    @Override
    public void onClick(View view) {
        bindPhoneActivity.startActivity(new Intent(bindPhoneActivity, AgreementActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling, such as the underline, before the
        // colour is replaced with colorAccent.
        super.updateDrawState(ds);
        ds.setColor(bindPhoneActivity.getResources().getColor(R.color.colorAccent));
    }
}
