/*
 * Thin wrapper over the ApiClient singleton: requestLiveUrl calls addLive, requestLiveStatus calls
 * endLive, requestRoomInfo calls beginLive and requestPushUrl calls getLiveStatus, each wrapping
 * the caller's observer in an adapter observer that receives the API result.
 */
package com.landemex.android.Utils.Utility;

import app.net.api.ApiClient;

import io.reactivex.Observer;

import java.util.Map;

public class LiveApi {
    public void requestLiveUrl(String pid, String name, boolean reset_key, Observer<String> o) {
        ApiClient.getInstance().addLive(pid, name, reset_key, new PushUrlObserver(this, o));
    }

    public void requestLiveStatus(Observer<String> o) {
        ApiClient.getInstance().endLive(new SuccessMessageObserver(this, o));
    }

    public void requestRoomInfo(String pid, Observer<Map> o) {
        ApiClient.getInstance().beginLive(pid, new EmptyMapObserver(this, o));
    }

    public void requestPushUrl(Observer<String> o) {
        ApiClient.getInstance().getLiveStatus(new LiveStatusObserver(this, o));
    }
}
