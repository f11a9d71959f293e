/*
 * Receives the hint message for the ask screen. When the reply code is "1", it shows the data as
 * HTML in messageView. Other codes and errors leave the message as it was.
 */
package com.landemex.android.AskPage.Activity;

import android.text.Html;

import com.landemex.android.Utils.GsonBean.QuestionMsgBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class QuestionMsgObserver implements Observer<QuestionMsgBean> {
    final AskActivity activity;
    QuestionMsgObserver(AskActivity askActivity) {
        this.activity = askActivity;
    }

    /**
     * The single-argument Html.fromHtml is deprecated from API 24, so its warning is suppressed
     * here.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onNext(QuestionMsgBean questionMsgBean) {
        if (questionMsgBean.getCode().equals("1")) {
            activity.messageView.setText(Html.fromHtml(questionMsgBean.getData()));
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
