/*
 * Click handler that finishes the LicenseActivity it holds, whichever view it is set on.
 */
package com.landemex.android.AliLive;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LicenseActivity activity;

    BackClickListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
