package com.landemex.android.UserFunctionPage;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

/**
 * Passes each result, as its string form, to reloadHead. a() returns true on every call.
 */
class ResultCallback implements b_2 {
    final EditUserActivity activity;

    ResultCallback(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        activity.reloadHead(o.toString());
    }

    @Override
    public boolean a() {
        return true;
    }
}
