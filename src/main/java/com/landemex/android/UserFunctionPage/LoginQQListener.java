package com.landemex.android.UserFunctionPage;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the QQ profile, keeps the openid, nickname and picture on the screen for the bind step,
 * then logs in with the openid.
 */
class LoginQQListener implements IUiListener {
    final LoginActivity activity;
    final String openId;

    LoginQQListener(LoginActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public void onComplete(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            activity.qqId = openId;
            activity.qqName = jsonObject.getString("nickname");
            activity.qqImage = jsonObject.optString("figureurl_qq_2");
            activity.loginWithQq(openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
