/*
 * Login screen with password login, WeChat, QQ and Weibo sign-in, and a country-code picker that
 * fades in and out as the username changes. Password login prefixes the account with the bracketed
 * country code before calling the API. QQ and Weibo sign-in first authorize through their SDKs;
 * results arrive through onActivityResult and listener classes, and the returned ID then goes to
 * third-party login. Package-visible fields and final methods such as qqId, loginWithQq,
 * fetchWeiboUserInfo and goToBindPhone can be reached from other classes in this package.
 */
package com.landemex.android.UserFunctionPage;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.SelectCountryPage.SelectCountryActivity;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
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

public class LoginActivity extends AppCompatActivity {
    private EditText usernameInput;
    private EditText passwordInput;
    Button loginButton;
    private Button backButton;
    private TextView agreementView;
    private TextView forgetPasswordView;
    private TextView phoneLoginView;
    private Button weixinButton;
    private Button weiboButton;
    private Button qqButton;
    private TextView countryCodeView;
    LoadingDialog loadingDialog;
    RelativeLayout countrySelectLayout;
    /**
     * The QQ profile values that goToBindPhone forwards; nothing in this class assigns them.
     */
    String qqId;
    String qqName;
    String qqImage;
    private Tencent tencent;
    private SsoHandler ssoHandler;
    private Oauth2AccessToken accessToken;
    boolean isPhoneMode = false;
    boolean isAgreementChecked = true;
    /**
     * Bracketed dialling prefix put before the username: "(86)" plus "12345" gives "(86)12345". It
     * changes only when the picker returns a numeric code.
     */
    private String countryCode = "(86)";
    private long lastClickTime = 0L;

    /**
     * Handles the QQ SDK login response. It parses the token JSON, installs the openid and token
     * on the Tencent instance, then requests the QQ profile with LoginQQListener. Cancel and error
     * are ignored.
     */
    class QqLoginListener implements IUiListener {
        private QqLoginListener() {
        }

        @Override
        public void onComplete(Object response) {
            try {
                // If any of the three keys is missing, a JSONException is thrown and only printed,
                // so the login stops without a message.
                JSONObject jsonObject = new JSONObject(response.toString());
                String token = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                String openId = jsonObject.getString("openid");
                // The openid and token must be set before getQQToken, because the UserInfo request
                // is built from that token.
                tencent.setOpenId(openId);
                tencent.setAccessToken(token, expires);
                QQToken qqToken = tencent.getQQToken();
                UserInfo info = new UserInfo(getApplicationContext(), qqToken);
                info.getUserInfo(new LoginQQListener(LoginActivity.this, openId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError uiError) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ssoHandler exists only after the Weibo button has been pressed, so the Weibo callback is
        // forwarded only then.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Every activity result is offered to the QQ SDK. The 10100/11101 pair is also passed to
        // handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, new QqLoginListener());
            }
        }
        // 123 is the request code used to open SelectCountryActivity. The label always shows "+"
        // plus the returned code, but countryCode changes only when isNumeric accepts it; an empty
        // code also passes and gives "()".
        if (requestCode == 123 && resultCode == 233) {
            countryCodeView.setText("+" + data.getStringExtra("code"));
            if (isNumeric(data.getStringExtra("code"))) {
                countryCode = "(" + data.getStringExtra("code") + ")";
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        initEvents();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Sticky immersive mode with the navigation bar hidden
            getWindow().getDecorView().setSystemUiVisibility(4866);
        }
    }

    /**
     * findViews runs first because every listener below uses the views. After that come the
     * picker, its two 300 ms fades, the text watcher, the spans and the buttons.
     */
    private void initEvents() {
        findViews();
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        countrySelectLayout.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, SelectCountryActivity.class);
            startActivityForResult(intent, 123);
        });
        // The picker starts hidden. LoginTextWatcher receives both animators, and both animator
        // listeners receive this activity.
        countrySelectLayout.setVisibility(View.GONE);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(countrySelectLayout,
                "alpha", 0.0f, 1.0f);
        showAnimator.setDuration(300);
        showAnimator.addListener(new ShowAnimatorListener(this));
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(countrySelectLayout,
                "alpha", 1.0f, 0.0f);
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new HideAnimatorListener(this));
        usernameInput.addTextChangedListener(new LoginTextWatcher(this, hideAnimator, showAnimator));
        setupAgreementText();
        setupPhoneLoginText();
        backButton.setOnClickListener(v -> {
            this.finish();
        });
        forgetPasswordView.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class)));
        loginButton.setOnClickListener(v -> {
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            // The username is checked before the password, so only one toast appears when both are
            // empty.
            if (StringUtils.isEmpty(username)) {
                ToastUtils.show("手机号码/邮箱不能为空");
            } else if (StringUtils.isEmpty(password)) {
                ToastUtils.show("密码不能为空");
            } else {
                // Example: countryCode "(86)" and username "12345" send "(86)12345" as the
                // account.
                loginByPassword(countryCode + username, password);
            }
        });
        weixinButton.setOnClickListener(v -> {
            // The activity finishes right after the auth request is sent, so nothing here waits
            // for the WeChat reply.
            if (!LandemexApplication.wxApi.isWXAppInstalled()) {
                ToastUtils.show("未安裝微信");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "landemex_wx_login";
                LandemexApplication.wxApi.sendReq(req);
                finish();
            }
        });

        qqButton.setOnClickListener(v -> {
            // Each press creates a new Tencent instance. It is stored in the field that
            // QqLoginListener later uses.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            tencent.login(LoginActivity.this, "all", new QqLoginListener());
        });

        weiboButton.setOnClickListener(v -> {
            // Each press installs the Weibo SDK with the app key, redirect URL and scope list,
            // then authorizes through a fresh SsoHandler that onActivityResult feeds.
            WbSdk.install(this, new AuthInfo(this,
                    "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write," +
                            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                            "follow_app_official_microblog," + "invitation_write"));
            ssoHandler = new SsoHandler(this);
            ssoHandler.authorize(new WeiboAuthListener());
        });
    }

    /**
     * Builds the notice from plain text plus two clickable parts, the user agreement and the
     * privacy policy, each with its own span class.
     */
    private void setupAgreementText() {
        agreementView.setText("点击登录将默认同意“");
        SpannableString string = new SpannableString("用户协议");
        string.setSpan(new LoginAgreementSpan(this), 0, string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.append(string);
        agreementView.append(new SpannableString("”和“"));
        SpannableString policy = new SpannableString("隐私政策");
        policy.setSpan(new LoginPolicySpan(this), 0, policy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.append(policy);
        agreementView.append(new SpannableString("”"));
        // LinkMovementMethod routes taps to the spans; without it the link texts would not react.
        // Long click is turned off.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setLongClickable(false);
    }

    /**
     * Same span pattern for the single phone-login link, handled by LoginCloseSpan.
     */
    private void setupPhoneLoginText() {
        phoneLoginView.setText("");
        SpannableString string = new SpannableString("手机登录");
        string.setSpan(new LoginCloseSpan(this), 0, string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneLoginView.append(string);
        phoneLoginView.setMovementMethod(LinkMovementMethod.getInstance());
        phoneLoginView.setLongClickable(false);
    }

    private class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(Oauth2AccessToken token) {
            // The token is stored and used on the UI thread. An invalid session is silently
            // ignored.
            runOnUiThread(() -> {
                accessToken = token;
                if (accessToken.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(LoginActivity.this, accessToken);
                    loginWithSina(accessToken.getUid());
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

    /**
     * Weibo sign-in sends the Weibo UID with platform "sina". QQ sign-in uses "qq" with a
     * different observer class.
     */
    private void loginWithSina(String id) {
        ApiClient.getInstance().thirdPartyLogin(new ThirdPartyLoginSubscriber(this), id, "sina");
    }

    final void loginWithQq(String id) {
        ApiClient.getInstance().thirdPartyLogin(new LoginThirdPartyObserver(this), id, "qq");
    }

    private void loginByPassword(String account, String password) {
        ApiClient.getInstance().appLogin(new AppLoginSubscriber(this, account, password), account, password);
    }

    /**
     * Precondition: accessToken must already hold a token from a successful Weibo authorization.
     */
    final void fetchWeiboUserInfo() {
        final LoginWeiboObserver observer = new LoginWeiboObserver(this);
        WeiboApi.getInstance().requestUserInfo(observer, accessToken.getToken(), accessToken.getUid());
    }

    /**
     * Passes the QQ profile and type 2 to BindPhoneActivity, then finishes, so Back does not
     * return here.
     */
    final void goToBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("QQId", qqId);
        bundle.putString("QQName", qqName);
        bundle.putString("QQImage", qqImage);
        bundle.putInt("type", 2);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Accepts an optional leading + or - followed by any number of digits, including none. "852"
     * and "+1" pass, "1-2" fails, and "" passes.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    private void findViews() {
        forgetPasswordView = (TextView) findViewById(R.id.text_login_forget);
        usernameInput = (EditText) findViewById(R.id.text_username);
        passwordInput = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.button_login);
        backButton = (Button) findViewById(R.id.button_login_back);
        agreementView = (TextView) findViewById(R.id.text_login_info);
        phoneLoginView = (TextView) findViewById(R.id.text_phonr_login);
        weixinButton = (Button) findViewById(R.id.button_logtin_weixin);
        weiboButton = (Button) findViewById(R.id.button_login_weibo);
        qqButton = (Button) findViewById(R.id.button_login_qq);
        countrySelectLayout = (RelativeLayout) findViewById(R.id.login_button_select_country);
        countryCodeView = (TextView) findViewById(R.id.phone_login_code);
    }
}
