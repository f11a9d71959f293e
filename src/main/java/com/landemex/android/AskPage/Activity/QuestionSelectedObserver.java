/*
 * Passes the hotspot list to the ask screen's hotspotAdapter for any reply code except "-1".
 * Errors are ignored, so a failed request leaves the list as it was.
 */
package com.landemex.android.AskPage.Activity;

import com.landemex.android.Utils.GsonBean.QuestionSelectedBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class QuestionSelectedObserver implements Observer<QuestionSelectedBean> {
    final AskActivity activity;
    QuestionSelectedObserver(AskActivity askActivity) {
        this.activity = askActivity;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(QuestionSelectedBean questionSelectedBean) {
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
