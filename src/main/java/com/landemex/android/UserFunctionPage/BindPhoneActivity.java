/*
 * Binds a phone number to a WeChat, QQ or Weibo account after a third-party sign-in. onCreate
 * reads the login type and the account data from the intent extras, then wires the views. The
 * get-code button sends an SMS through SendSmsObserver. The done button registers the account with
 * the phone number and the code through BindResultObserver, which on success calls back into one
 * of the loginWith methods to sign in. Package-private fields such as loginType, isNewUser,
 * loadingDialog, keyEditText and countDownHelper are read and written by those observers, so they
 * are state shared between this class and its callbacks.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.SelectCountryPage.SelectCountryActivity;
import com.landemex.android.Utils.GsonBean.WechatInfoBean;
import com.landemex.android.Utils.GsonBean.WeiboInfoBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.ResendCodeTimer;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.regex.Pattern;

public class BindPhoneActivity extends AppCompatActivity {

    EditText keyEditText;
    /**
     * Set by BindResultObserver from the register reply and read by ThirdPartyLoginObserver to
     * choose the next screen.
     */
    boolean isNewUser;
    WeiboInfoBean weiboInfo;
    WechatInfoBean wechatInfo;
    String qqId;
    LoadingDialog loadingDialog;
    ResendCodeTimer countDownHelper;
    /**
     * 1 means WeChat and 2 means QQ. Any other value takes the Weibo path in bindPhone and in
     * BindResultObserver.
     */
    int loginType;

    private Toolbar toolbar;
    private Button getKeyButton;
    private Button doneButton;
    private EditText phoneEditText;
    private String qqName;
    private String qqImage;
    private TextView infoText;
    private TextView countryCodeText;
    private RelativeLayout selectCountryLayout;
    /**
     * Prefix placed before the typed number for every SMS request and every bind request. It stays
     * "(86)" until a country is picked, so "(86)" plus "123456" sends "(86)123456".
     */
    private String countryCode = "(86)";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 121 matches the country picker started from selectCountryLayout, and only
        // result code 233 is handled.
        if (requestCode == 121 && resultCode == 233){
            // The label shows the returned code even when that code fails the numeric check, but
            // countryCode changes only when the check passes.
            countryCodeText.setText("+" + data.getStringExtra("code"));
            if (isNumeric(data.getStringExtra("code"))) {
                countryCode = "(" + data.getStringExtra("code") + ")";
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_new);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Type 1 reads a serialized WechatInfoBean and type 3 a serialized WeiboInfoBean, both
            // under the same "datas" key, while type 2 reads three QQ strings. Any other type
            // leaves all the account fields null.
            loginType = bundle.getInt("type");
            switch (loginType) {
                case 1:
                    wechatInfo = (WechatInfoBean) bundle.getSerializable("datas");
                    break;
                case 2:
                    qqName = bundle.getString("QQName");
                    qqId = bundle.getString("QQId");
                    qqImage = bundle.getString("QQImage");
                    break;
                case 3:
                    weiboInfo = (WeiboInfoBean) bundle.getSerializable("datas");
                    break;
            }
        }

        // The views must be bound before setupListeners uses them.
        initViews();
        setupListeners();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar_bind_phone);
        phoneEditText = findViewById(R.id.bind_phone_text);
        keyEditText = findViewById(R.id.bind_phone_key);
        getKeyButton = findViewById(R.id.bind_phone_button_get__key);
        doneButton = findViewById(R.id.bind_phone_done);
        infoText = findViewById(R.id.bind_phone_info);
        selectCountryLayout = findViewById(R.id.login_button_select_country);
        countryCodeText = findViewById(R.id.phone_login_code);
    }

    private void setupListeners() {
        toolbar.setTitle("绑定手机");


        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> new DialogHelper.Builder(BindPhoneActivity.this)
                .setMessage("确定退出？")
                .setPositiveButton("确定", (DialogActionListener) dialog -> finish())
                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                .create()
                .show());

        infoText.setText("点击绑定将默认同意“");

        SpannableString agreement = new SpannableString("用户协议");
        // The span covers the whole word, from 0 to its length, and the exclusive flags stop it
        // from spreading onto text appended later.
        agreement.setSpan(new BindPhoneAgreementSpan(this),
                0,
                agreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.append(agreement);

        infoText.append(new SpannableString("”和“"));

        SpannableString policy = new SpannableString("隐私政策");
        policy.setSpan(new BindPhonePolicySpan(this),
                0,
                policy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.append(policy);

        infoText.append(new SpannableString("”"));

        // Without LinkMovementMethod, the spans in this text would not receive taps.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setLongClickable(false);

        // Created with 60000 ms, 1000 ms and the get-code button. SendSmsObserver starts it only
        // after a successful send.
        countDownHelper = new ResendCodeTimer(60000, 1000, getKeyButton);

        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        getKeyButton.setOnClickListener(view -> {
            String phone = phoneEditText.getText().toString();
            // Only an empty field is rejected; the number's format is not checked before sending.
            if (phone.equals("")) {
                ToastUtils.show("手机号不能为空");
            } else {
                sendSmsCode(countryCode + phone);
            }
        });

        doneButton.setOnClickListener(view -> {
            String phone = phoneEditText.getText().toString();
            String key = keyEditText.getText().toString();
            if (phone.equals("")) {
                ToastUtils.show("手机号不能为空");
            } else if (key.equals("")) {
                ToastUtils.show("验证码不能为空");
            } else {
                bindPhone(countryCode + phone, key);
            }
        });

        selectCountryLayout.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectCountryActivity.class), 121));
    }

    private void sendSmsCode(String phone) {
        SendSmsObserver callback = new SendSmsObserver(this);
        ApiClient.getInstance().sendThirdPartyRegisterSms(callback, phone, loginType);
    }


    /**
     * Called by BindResultObserver with the stored QQ id after a successful bind. It passes the id
     * and the "qq" channel name to thirdPartyLogin.
     */
    final void loginWithQq(String qqId) {
        BindPhoneLoginObserver callback = new BindPhoneLoginObserver(this);
        ApiClient.getInstance().thirdPartyLogin(callback, qqId, "qq");
    }

    private void bindPhone(String phone, String key) {
        BindResultObserver callback = new BindResultObserver(this);
        // Types 1 and 2 use the WeChat and QQ data. Every other type falls through to the Weibo
        // call, which reads weiboInfo.
        if (loginType == 1) {
            ApiClient.getInstance().registerThirdPartyWechat(callback,
                    wechatInfo.getUnionid(),
                    wechatInfo.getNickname(),
                    wechatInfo.getHeadimgurl(),
                    phone,
                    key);
        } else if (loginType == 2) {
            ApiClient.getInstance().registerThirdPartyQq(callback,
                    qqId,
                    qqName,
                    qqImage,
                    phone,
                    key);
        } else {
            ApiClient.getInstance().registerThirdPartySina(callback,
                    "" + weiboInfo.getId(),
                    weiboInfo.getName(),
                    weiboInfo.getProfile_image_url(),
                    phone,
                    key);
        }
    }

    /**
     * Called by BindResultObserver with the WeChat unionid after a successful bind.
     */
    final void loginWithWechat(String wechatName) {
        BindPhoneLoginCallback callback = new BindPhoneLoginCallback(this);
        ApiClient.getInstance().thirdPartyLogin(callback, wechatName, "wechat");
    }

    public boolean isNumeric(String str) {
        // Accepts an optional leading minus or plus sign followed by digits, so "86" and "+86"
        // pass while "8a" fails.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Called by BindResultObserver with the Weibo id as a string. Its reply goes to
     * ThirdPartyLoginObserver under the "sina" channel.
     */
    final void loginWithWeibo(String weiboId) {
        ThirdPartyLoginObserver callback = new ThirdPartyLoginObserver(this);
        ApiClient.getInstance().thirdPartyLogin(callback, weiboId, "sina");
    }
}
