/*
 * Subscribes to gallery result events from the RxBus on behalf of a UserCenterFragment, which it
 * keeps as its only state.
 */
package app.expert.ui;

import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

class GalleryResultSubscriber extends RxBusResultDisposable<BaseResultEvent> {
    final UserCenterFragment fragment;

    GalleryResultSubscriber(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onEvent(BaseResultEvent res) throws Exception {

    }
}
