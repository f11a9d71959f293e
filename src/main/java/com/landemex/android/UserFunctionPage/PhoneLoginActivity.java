/*
 * Phone-number sign-in screen. The user picks a country code, requests an SMS code and logs in
 * with it, or starts WeChat, QQ or Weibo authorization instead. Each login path hands a package
 * observer to ApiClient or WeiboApi and passes it this activity, so the observer can reach
 * package-private members such as loadingDialog, countDownTimer, goToBindPhone, loginWithQq and
 * loginWeiboToken. QQ and Weibo keep their SDK objects in fields, because their results come back
 * later through onActivityResult and the listener classes below. Both SMS paths send the bracketed
 * country code followed by the typed digits.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.SelectCountryPage.SelectCountryActivity;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.ResendCodeTimer;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.VideoPlayerManager;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;
import app.net.api.WeiboApi;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginActivity extends AppCompatActivity {
    private TextView phoneNumberInput;
    private TextView loginHintView;
    private TextView normalLoginLink;
    private TextView agreementView;

    private Button loginButton;
    private Button backButton;
    private Button weixinButton;
    private Button qqButton;
    private Button weiboButton;

    /**
     * Bracketed prefix glued in front of the typed number. It starts as "(86)" and changes only
     * when the country picker returns a numeric code, e.g. "44" becomes "(44)".
     */
    String countryCode = "(86)";

    private RelativeLayout countrySelectLayout;

    private TextView codeView;
    TextView phoneCodeInput;
    Button getCodeButton;
    /**
     * Package-private, like loadingDialog, so observers in this package can reach it. Built in
     * initialize to run 60 s in 1 s ticks on getCodeButton.
     */
    ResendCodeTimer countDownTimer;

    LoadingDialog loadingDialog;

    /**
     * Recreated on each QQ tap. QqLoginListener.onComplete writes the returned openid and token
     * into this same instance, so it must exist before that callback runs.
     */
    private Tencent tencent;
    /**
     * Null until the Weibo button is tapped. It is kept so onActivityResult can pass SSO results
     * back to the handler that started them.
     */
    private SsoHandler ssoHandler;
    /**
     * Set by WeiboAuthListener.onSuccess and read by loginWeiboToken, which needs it to be set
     * first.
     */
    private Oauth2AccessToken weiboToken;

    private long lastClickTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // Every result goes to the Tencent SDK with a new QqLoginListener. The 10100/11101 pair
        // below is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());

        // QQ 登录结果
        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.handleResultData(data, new QqLoginListener());
        }

        // 选择国家区号后返回
        if (requestCode == 123 && resultCode == 233) {
            // The label always shows the returned code. countryCode changes only if isNumeric
            // accepts that code, so a non-numeric code is shown but not used.
            codeView.setText("+" + data.getStringExtra("code"));
            if (isNumeric(data.getStringExtra("code"))) {
                countryCode = "(" + data.getStringExtra("code") + ")";
            }

        }
    }

    @Override
    public void onBackPressed() {
        // In landscape with a player view present, back goes to the player's own back handler.
        // Otherwise the activity backs out normally.
        if (VideoPlayerManager.getInstance().getPlayerView() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            VideoPlayerManager.getInstance().getPlayerView().getControlView().getOnBackClickListener().onClick();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_login_new);
        initialize();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are reapplied on every focus gain, because they can be cleared while focus is
        // elsewhere, e.g. under a dialog.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 布局内容全屏展示
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION//HIDE导航栏,内容会全屏显示
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // 粘性沉浸模式
        }
    }

    private void initialize() {
        // Views must be bound first, because every listener, the agreement text and the timer
        // below use the fields bindViews fills.
        bindViews();
        setupNormalLoginLink();
        setupAgreementText();

        backButton.setOnClickListener(view -> finish());

        // 60000 ms total with a 1000 ms tick, i.e. 60 ticks, attached to the get-code button.
        countDownTimer = new ResendCodeTimer(60000, 1000, getCodeButton);

        loadingDialog = new LoadingDialog(PhoneLoginActivity.this, R.style.CustomDialog);

        getCodeButton.setOnClickListener(view -> {
            String phoneNumber = phoneNumberInput.getText().toString();
            // Only an empty number is rejected here. Anything else gets the current prefix, e.g.
            // "(86)" + "12345678" gives "(86)12345678", and goes to sendPhoneCode.
            if (StringUtils.isEmpty(phoneNumber)) {
                ToastUtils.show("手机号不能为空");
            } else {
                sendPhoneCode(countryCode + phoneNumber);
            }
        });

        loginButton.setOnClickListener(view -> {
            String phoneNumber = phoneNumberInput.getText().toString();
            String phoneCode = phoneCodeInput.getText().toString();

            // Checked in order, number then code, so only the first missing field is reported.
            if (StringUtils.isEmpty(phoneNumber)) {
                ToastUtils.show("手机号不能为空");
            } else if (StringUtils.isEmpty(phoneCode)) {
                ToastUtils.show("验证码不能为空");
            } else {
                loginWithPhoneCode(countryCode + phoneNumber, phoneCode);
            }
        });

        weixinButton.setOnClickListener(view -> {
            // Returns before building the request when WeChat is absent. The request goes out
            // through the shared application-level API object.
            if (!LandemexApplication.wxApi.isWXAppInstalled()) {
                com.xieyangzhe.utils.ToastUtils.show("未安装微信");
                return;
            }
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "example_wx_login";
            LandemexApplication.wxApi.sendReq(req);
        });

        countrySelectLayout.setOnClickListener(view -> {
            // Request code 123 ties the picker's answer to the matching branch in
            // onActivityResult.
            startActivityForResult(new Intent(PhoneLoginActivity.this, SelectCountryActivity.class), 123);
        });

        qqButton.setOnClickListener(view -> {
            // Each tap replaces the field with a new Tencent instance. Login then reports to a
            // QqLoginListener that reads this same field.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            tencent.login(PhoneLoginActivity.this, "all", new QqLoginListener());
        });

        weiboButton.setOnClickListener(view -> {
            // Stored before authorize, so onActivityResult can forward the SSO result to this
            // handler.
            ssoHandler = new SsoHandler(PhoneLoginActivity.this);
            ssoHandler.authorize(new WeiboAuthListener());
        });
    }

    private void setupNormalLoginLink() {
        normalLoginLink.setOnClickListener(view -> {
            startActivity(new Intent(PhoneLoginActivity.this, LoginActivity.class));
        });
    }

    private void setupAgreementText() {
        // Builds one line in order: prefix, a tappable 用户协议 span, a separator, a tappable 隐私政策
        // span, then a closing mark. setText resets the view first, since everything after it is
        // appended.
        agreementView.setText("点击登录将默认同意“");

        SpannableString agreementSpannable = new SpannableString("用户协议");
        PhoneAgreementSpan agreementSpan = new PhoneAgreementSpan(this);
        // The span covers the whole word, from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps it from
        // spreading onto text appended next to it.
        agreementSpannable.setSpan(agreementSpan, 0, agreementSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.append(agreementSpannable);
        agreementView.append(new SpannableString("”和“"));

        SpannableString privacySpannable = new SpannableString("隐私政策");
        PhonePolicySpan privacySpan = new PhonePolicySpan(this);
        privacySpannable.setSpan(privacySpan, 0, privacySpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.append(privacySpannable);

        agreementView.append(new SpannableString("”"));
        // LinkMovementMethod routes taps on the text to the spans attached above.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setLongClickable(false);
    }

    final void goToBindPhone() {
        // Forwards the three QQ fields as extras with type 2, then finishes so back does not
        // return here. The fields are null unless something in the package assigned them first.
        Intent intent = new Intent(PhoneLoginActivity.this, BindPhoneActivity.class);
        Bundle loginMsg = new Bundle();
        loginMsg.putString("QQId", qqId);
        loginMsg.putString("QQName", qqName);
        loginMsg.putString("QQImage", qqImage);
        loginMsg.putInt("type", 2);
        intent.putExtras(loginMsg);

        startActivity(intent);
        finish();
    }

    /**
     * QQ login callback. On success it installs the token on the tencent field, then fetches the
     * QQ profile and hands it to PhoneQQLoginListener along with the openid. Cancel and error do
     * nothing, so the screen stays as it is.
     */
    class QqLoginListener implements IUiListener {

        private QqLoginListener() {
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object jsonObject) {
            try {
                // Reads the SDK result through its string form. A missing access_token, expires_in
                // or openid makes getString throw; that is caught below and ends the flow with no
                // message to the user.
                JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                String accessToken = jsonObject1.getString("access_token");
                String expires = jsonObject1.getString("expires_in");
                String openId = jsonObject1.getString("openid");
                // openid and token must be set before getQQToken, because UserInfo is built from
                // that token.
                tencent.setOpenId(openId);
                tencent.setAccessToken(accessToken, expires);
                QQToken qqToken = tencent.getQQToken();
                UserInfo info = new UserInfo(getApplicationContext(), qqToken);
                info.getUserInfo(new PhoneQQLoginListener(PhoneLoginActivity.this, openId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
        }
    }

    final void loginWeiboToken() {
        // weiboToken must already hold a successful authorization. Its token and uid go to
        // WeiboApi, and LoginWeiboObserver handles the reply.
        LoginWeiboObserver observer = new LoginWeiboObserver(this);
        WeiboApi.getInstance().requestUserInfo(observer, weiboToken.getToken(), weiboToken.getUid());
    }

    // 帐号授权回调接口
    private class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Runs on the UI thread before touching fields and starting login. An invalid session
            // is dropped without saving anything.
            runOnUiThread(() -> {
                weiboToken = token;
                if (weiboToken.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(PhoneLoginActivity.this, weiboToken);
                    // The Weibo uid is sent as the openId for the "sina" third-party login.
                    loginWithSina(weiboToken.getUid());
                }
            });
        }

        @Override
        public void cancel() {
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {

        }
    }

    private void loginWithPhoneCode(String tel, String code) {
        // tel already carries the bracketed prefix, and the observer receives it as well.
        PhoneLoginObserver observer = new PhoneLoginObserver(this, tel);
        ApiClient.getInstance().loginByPhoneSms(observer, tel, code);
    }

    final void loginWithQq(String openId) {
        PhoneThirdPartyLoginObserver observer = new PhoneThirdPartyLoginObserver(this);
        ApiClient.getInstance().thirdPartyLogin(observer, openId, "qq");
    }

    private void loginWithSina(String openId) {
        // Unlike the QQ path, this uses the retry observer.
        PhoneThirdPartyLoginRetryObserver observer = new PhoneThirdPartyLoginRetryObserver(this);
        ApiClient.getInstance().thirdPartyLogin(observer, openId, "sina");
    }

    private void sendPhoneCode(String tel) {
        // Clicks are blocked before the request goes out, so repeated taps cannot fire overlapping
        // sends. This method does not re-enable the button.
        getCodeButton.setClickable(false);
        PhoneSendSmsObserver observer = new PhoneSendSmsObserver(this);
        ApiClient.getInstance().sendLoginSms(observer, tel);
    }

    public boolean isNumeric(String str) {
        // An optional leading + or - followed by any number of digits: "86" and "+44" pass,
        // "1-268" fails. Because zero digits are allowed, an empty string or a lone sign also
        // passes. The pattern is recompiled on every call.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    private void bindViews() {
        phoneNumberInput = (TextView) findViewById(R.id.text_login_phone_number);
        phoneCodeInput = (TextView) findViewById(R.id.text_phone_login_key);

        normalLoginLink = (TextView) findViewById(R.id.phone_text_normal_login);

        getCodeButton = (Button) findViewById(R.id.button_get_phone_key);
        loginButton = (Button) findViewById(R.id.button_phone_login);

        backButton = (Button) findViewById(R.id.button_phone_login_back);

        agreementView = (TextView) findViewById(R.id.phone_text_login_info);

        weixinButton = (Button) findViewById(R.id.button_phone_logtin_weixin);
        qqButton = (Button) findViewById(R.id.button_phone_login_qq);
        weiboButton = (Button) findViewById(R.id.button_phone_login_weibo);

        countrySelectLayout = (RelativeLayout) findViewById(R.id.login_button_select_country);
        codeView = (TextView) findViewById(R.id.phone_login_code);
    }

    /**
     * Package-private, so other classes in the package can fill them. goToBindPhone forwards them
     * to BindPhoneActivity.
     */
    String qqId, qqName, qqImage;
}
