/*
 * Password-reset screen. The user picks a country code, asks for an SMS code sent to the prefixed
 * number, then submits the code and a new password entered twice. The reset button checks the
 * fields in a fixed order and only then calls ApiClient.updatePassword with a
 * ResetPasswordUpdateObserver; the code request uses ResetPasswordSmsObserver. Both observers
 * receive this activity, and codeInput, getCodeButton, countDownTimer and loadingDialog are
 * package-private for them. bindViews must run before setupListeners, because the listeners use
 * the bound views.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.SelectCountryPage.SelectCountryActivity;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.ResendCodeTimer;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import java.util.regex.Pattern;

public class ResetPasswordActivity extends AppCompatActivity {

    private Button backButton;
    private Button resetButton;

    /**
     * Same form as on the login screen: "(86)" until the picker returns a numeric code, e.g. "1"
     * becomes "(1)".
     */
    private String countryCode = "(86)";

    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText phoneInput;

    private RelativeLayout countrySelectLayout;
    private TextView codeView;

    EditText codeInput;
    Button getCodeButton;
    ResendCodeTimer countDownTimer;

    LoadingDialog loadingDialog;

    private void setupListeners() {
        backButton.setOnClickListener(view -> finish());

        getCodeButton.setOnClickListener(view -> {
            String phoneNumber = phoneInput.getText().toString();
            // Only an exactly empty string is rejected here; text made of spaces still counts as a
            // number.
            if (phoneNumber.equals("")) {
                com.xieyangzhe.utils.ToastUtils.show("手机号不能为空");
            } else {
                sendPhoneCode(countryCode + phoneNumber);
            }
        });

        countrySelectLayout.setOnClickListener(v -> {
            // Request code 122 matches the branch in onActivityResult.
            startActivityForResult(new Intent(ResetPasswordActivity.this, SelectCountryActivity.class), 122);
        });

        resetButton.setOnClickListener(view -> {
            String password1 = passwordInput.getText().toString();
            String password2 = confirmPasswordInput.getText().toString();

            // The checks run in this order and stop at the first failure: number, code, both
            // passwords present, passwords equal, then strength.
            if (phoneInput.getText().toString().equals("")) {
                ToastUtils.show("手机号不能为空");
            } else if (codeInput.getText().toString().equals("")) {
                ToastUtils.show("验证码不能为空");
            } else if (password1.equals("") || password2.equals("")) {
                ToastUtils.show("密码不能为空");
            } else if (!password1.equals(password2)) {
                ToastUtils.show("两次输入的密码不一致");
            } else if (!password1.matches("^.*[a-zA-Z]+.*$") || !password1.matches("^.*[0-9]+.*$") || !password1.matches("^.{8,}$")) {
                ToastUtils.show("密码长度需大于8位，并且需包括字母和数字");
            } else {
                resetPassword(countryCode + phoneInput.getText().toString(), codeInput.getText().toString(), password1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择国家区号后返回
        if (requestCode == 122 && resultCode == 233) {
            codeView.setText("+" + data.getStringExtra("code"));
            if (isNumeric(data.getStringExtra("code"))) {
                countryCode = "(" + data.getStringExtra("code") + ")";
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password_new);

        bindViews();
        setupListeners();
    }

    private void bindViews() {
        backButton = (Button) findViewById(R.id.button_reset_password_back);
        getCodeButton = (Button) findViewById(R.id.button_reset_password_get_phone_key);
        passwordInput = (EditText) findViewById(R.id.reset_password_password_1);
        confirmPasswordInput = (EditText) findViewById(R.id.reset_password_password_2);
        phoneInput = (EditText) findViewById(R.id.reset_password_phone_number);
        codeInput = (EditText) findViewById(R.id.text_reset_password_phone_key);
        resetButton = (Button) findViewById(R.id.button_reset_password);

        countrySelectLayout = (RelativeLayout) findViewById(R.id.login_button_select_country);
        codeView = (TextView) findViewById(R.id.phone_login_code);

        // The timer and loading dialog are built here, not in setupListeners: 60000 ms in 1000 ms
        // ticks on the get-code button.
        countDownTimer = new ResendCodeTimer(60000, 1000, getCodeButton);

        loadingDialog = new LoadingDialog(ResetPasswordActivity.this, R.style.CustomDialog);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus gain, because the immersive flags can be cleared while focus is
        // elsewhere.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 布局内容全屏展示
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION//HIDE导航栏,内容会全屏显示
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // 粘性沉浸模式
        }
    }

    private void resetPassword(String phoneNumber, String code, String password) {
        ResetPasswordUpdateObserver observer = new ResetPasswordUpdateObserver(this);
        // The server call takes the code first, then the number, then the password, which differs
        // from this method's parameter order.
        ApiClient.getInstance().updatePassword(observer, code, phoneNumber, password);
    }

    public boolean isNumeric(String str) {
        // An optional sign followed by zero or more digits, so "86" passes, "8a" fails, and an
        // empty string also passes.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    private void sendPhoneCode(String phoneNumber) {
        // The button is made unclickable before sending, so repeated taps cannot overlap requests.
        // It is not re-enabled here.
        getCodeButton.setClickable(false);
        ResetPasswordSmsObserver observer = new ResetPasswordSmsObserver(this);
        ApiClient.getInstance().sendPasswordUpdateSms(observer, phoneNumber);
    }

}
