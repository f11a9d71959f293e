/*
 * Fetches recommended keywords for SelectKeywordActivity. On a successful reply it shows them as
 * tappable items in the activity's flow view and keeps a copy in its keywords list. The subscribe,
 * error and complete callbacks do nothing, so a failed request leaves the view as it was.
 */
package com.landemex.android.UserInfoPage.Activity;

import com.landemex.android.Utils.GsonBean.UserMsgRecBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class KeywordLoadObserver implements Observer<UserMsgRecBean> {
    final SelectKeywordActivity activity;

    KeywordLoadObserver(SelectKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(UserMsgRecBean userMsgRecBean) {
        // Any code other than "-1" counts as success. On "-1" nothing is shown or stored.
        if (!userMsgRecBean.getCode().equals("-1")) { //成功返回

            // The adapter is created with activity.new because KeywordAdapter is an inner class
            // whose tap handlers use the activity's tag lists.
            SelectKeywordActivity.KeywordAdapter adapter = activity.new KeywordAdapter();
            adapter.setData(userMsgRecBean.getData());
            activity.keywords.clear();
            activity.keywords.addAll(userMsgRecBean.getData());
            activity.keywordFlow.setAdapter(adapter);
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
