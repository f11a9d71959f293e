/*
 * Holds the add-expert activity and subscribes to gallery result events, but its onEvent handler
 * takes no action on the event it gets.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

class CoverPickSubscriber extends RxBusResultDisposable<BaseResultEvent> {
    final AddExpertActivity activity;

    CoverPickSubscriber(AddExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(BaseResultEvent res) throws Exception {
    }
}
