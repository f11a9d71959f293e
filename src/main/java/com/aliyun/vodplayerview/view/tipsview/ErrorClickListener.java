/*
 * Forwards a click to the retry callback of the given ErrorView's listener, and ignores it while
 * that listener is null.
 */
package com.aliyun.vodplayerview.view.tipsview;

import android.view.View;

class ErrorClickListener implements View.OnClickListener{

    final ErrorView errorView;

    ErrorClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }
    @Override
    public void onClick(View v) {
        if (errorView.listener != null) {
            errorView.listener.onRetryClick();
        }
    }
}
