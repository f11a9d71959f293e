/*
 * Receives the title search result for the add screen. Unless the code is "-1", the returned
 * titles replace the contents of the activity's titles list, and a new TitleFlowAdapter holding
 * the same data is set on titleFlow. Errors are only printed, and subscribe and complete do
 * nothing.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import com.landemex.android.Utils.GsonBean.UserMsgRecBean;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SearchResultObserver implements Observer<UserMsgRecBean> {
    final SelectTitleAddActivity activity;

    SearchResultObserver(SelectTitleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UserMsgRecBean userMsgRecBean) {
        if (!userMsgRecBean.getCode().equals("-1")) {
            FlowAdapter adapter = this.activity.new TitleFlowAdapter();
            adapter.setData(userMsgRecBean.getData());
            // titles is cleared and refilled rather than reassigned, so the activity keeps the
            // same list object.
            this.activity.titles.clear();
            this.activity.titles.addAll(userMsgRecBean.getData());
            this.activity.titleFlow.setAdapter(adapter);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
