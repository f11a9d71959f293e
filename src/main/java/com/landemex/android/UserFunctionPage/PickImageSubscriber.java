/*
 * Receives the gallery picker's base result events over RxBus on behalf of the edit-user screen,
 * and keeps a reference to that screen.
 */
package com.landemex.android.UserFunctionPage;

import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

class PickImageSubscriber extends RxBusResultDisposable<BaseResultEvent> {
    final EditUserActivity activity;

    PickImageSubscriber(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(BaseResultEvent pickImageResult) throws Exception {

    }
}
