/*
 * An RxGalleryFinal result subscriber tied to an ApplyExpertActivity. Its onEvent takes no action
 * on the delivered event, so a pick routed through this subscriber changes nothing by itself.
 */
package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

class ApplyExpertPickerCallback extends RxBusResultDisposable<BaseResultEvent> {
    final ApplyExpertActivity activity;

    ApplyExpertPickerCallback(ApplyExpertActivity act) {
        super();
        activity = act;
    }

    @Override
    protected void onEvent(BaseResultEvent rxGalleryFinalApiResult) throws Exception {

    }
}
