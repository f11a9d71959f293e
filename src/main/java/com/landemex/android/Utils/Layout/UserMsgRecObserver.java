/*
 * Loads a user-message response into EditInfoDialog's history flow view: a response whose code is
 * not "-1" replaces historyItems with its data and sets a fresh SearchHistoryAdapter on flowView.
 * A "-1" code, subscription and errors are ignored, so the previous history stays on screen.
 */
package com.landemex.android.Utils.Layout;

import com.landemex.android.Utils.GsonBean.UserMsgRecBean;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserMsgRecObserver implements Observer<UserMsgRecBean> {
    final EditInfoDialog owner;

    UserMsgRecObserver(EditInfoDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserMsgRecBean response) {
        if (!response.getCode().equals("-1")) {
            // SearchHistoryAdapter is an inner class of EditInfoDialog, so it is created through
            // the owner instance.
            FlowAdapter userMsg = owner.new SearchHistoryAdapter();
            userMsg.setData(response.getData());
            // Cleared before copying so historyItems holds exactly this response's entries, the
            // same ones the new adapter shows.
            owner.historyItems.clear();
            owner.historyItems.addAll(response.getData());
            owner.flowView.setAdapter(userMsg);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
