// Stand-in for the Tencent QQ open SDK (not served by any registry): the signed-in QQ user's profile, answered on
// the main thread as QQ does: {"ret": 0, "nickname", "gender", "figureurl_qq_1", "figureurl_qq_2"}; a stand-in
// profile named after the openid, without a picture.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onComplete(new JSONObject()
                        .put("ret", 0)
                        .put("nickname", "QQ" + token.getOpenId())
                        .put("gender", "男")
                        .put("figureurl_qq_1", "")
                        .put("figureurl_qq_2", ""));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
    }
}
