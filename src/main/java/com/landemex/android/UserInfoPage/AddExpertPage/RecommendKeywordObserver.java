/*
 * Fills the keyword selection screen's recommendation flow from a recommended-keywords reply. A
 * code of "-1" leaves the screen unchanged. Otherwise the data goes into a new SuggestionAdapter
 * and also into the activity's pendingKeywords list, which is cleared first so it holds only this
 * reply. Errors are ignored.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import com.landemex.android.Utils.GsonBean.UserMsgRecBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RecommendKeywordObserver implements Observer<UserMsgRecBean> {
    final SelectKeywordAddActivity activity;

    RecommendKeywordObserver(SelectKeywordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserMsgRecBean userMsgRecBean) {
        if (userMsgRecBean.getCode().equals("-1")) {
            return;
        }

        // SuggestionAdapter is an inner class, so it needs the activity instance.
        SelectKeywordAddActivity.SuggestionAdapter adapter = activity.new SuggestionAdapter();
        adapter.setData(userMsgRecBean.getData());
        activity.pendingKeywords.clear();
        activity.pendingKeywords.addAll(userMsgRecBean.getData());
        activity.keywordFlow.setAdapter(adapter);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
