package com.landemex.android.AskPage.Activity;

import android.text.Html;

import com.landemex.android.Utils.GsonBean.QuestionMsgBean;

import f.a.F;
import f.a.c.c_2;

/**
 * Shows the server's hint text on the ask screen as HTML. Only code "1" updates the view, and
 * errors are ignored.
 */
class QuestionMsgObserver implements F<QuestionMsgBean> {
    final AskActivity activity;
    QuestionMsgObserver(AskActivity askActivity) {
        this.activity = askActivity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onNext(QuestionMsgBean questionMsgBean) {
        if (questionMsgBean.getCode().equals("1")) {
            activity.messageView.setText(Html.fromHtml(questionMsgBean.getData()));
        }
    }

    @Override
    public void onSubscribe(c_2 disposable) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
