package com.landemex.android.AskPage.Activity;

import com.landemex.android.Utils.GsonBean.QuestionSelectedBean;

import f.a.F;
import f.a.c.c_2;

class QuestionSelectedObserver implements F<QuestionSelectedBean> {
    final AskActivity activity;
    QuestionSelectedObserver(AskActivity askActivity) {
        this.activity = askActivity;
    }
    @Override
    public void onSubscribe(c_2 d) {
    }
    @Override
    public void onNext(QuestionSelectedBean questionSelectedBean) {
        // Any code other than "-1" fills the hotspot list. Errors are ignored and leave the list
        // as it was.
        if (!questionSelectedBean.getCode().equals("-1")) {
            activity.hotspotAdapter.setItems(questionSelectedBean.getData());
        }
    }
    @Override
    public void onError(Throwable e) {
    }
    @Override
    public void onComplete() {
    }
}
