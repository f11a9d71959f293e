package com.landemex.android.UserFunctionPage;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * Single-image picker listener that always asks for cropping. After a crop it passes the result's
 * string form to the edit-user screen's reloadHead.
 */
class ResultCallback implements IRadioImageCheckedListener {
    final EditUserActivity activity;

    ResultCallback(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cropAfter(Object o) {
        activity.reloadHead(o.toString());
    }

    @Override
    public boolean isCrop() {
        return true;
    }
}
