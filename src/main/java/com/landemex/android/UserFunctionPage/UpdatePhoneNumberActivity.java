/*
 * Changes the account's phone number using an SMS code. onCreate binds views and then wires the
 * listeners. The country row opens SelectCountryActivity, and its result replaces the country
 * prefix. The get-code button requests an SMS for the prefixed number, and the done button sends
 * the number and code through UpdatePhoneNumberObserver. Every number is sent as the country code
 * in parentheses followed by the typed digits, e.g. "(86)123".
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.SelectCountryPage.SelectCountryActivity;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.ResendCodeTimer;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import java.util.regex.Pattern;

public class UpdatePhoneNumberActivity extends AppCompatActivity {


    EditText codeInput;
    private RelativeLayout countrySelector;

    Button getKeyButton;
    private EditText phoneInput;
    private TextView codeText;
    private Toolbar toolbar;
    private TextView doneButton;

    /**
     * A 60 s countdown with 1 s ticks, tied to getKeyButton; nothing in this class starts it.
     */
    ResendCodeTimer countDownTimer;

    LoadingDialog loadingDialog;
    /**
     * Parenthesised dialing code put in front of every number sent. It starts as (86) and is
     * replaced only by a numeric code from the country picker.
     */
    private String countryCode = "(86)";

    private void initListeners() {
        toolbar.setTitle("修改手机号");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(phoneInput, 0);

        countrySelector.setOnClickListener((v)-> {
            // Request code 120 is matched in onActivityResult, together with result code 233.
            startActivityForResult(new Intent(this, SelectCountryActivity.class), 120);
        });

        getKeyButton.setOnClickListener((v)->{
            String phone = phoneInput.getText().toString();
            if (phone.equals("")) {
                ToastUtils.showToast("请输入手机号码");
            } else if ((countryCode + phone).equals(AppPreferences.getInstance().get("telephone", ""))) {
                ToastUtils.showToast("请输入新的手机号码");
            } else {
                sendSmsCode(countryCode + phone);
            }
        });

        doneButton.setOnClickListener((v)->{
            String code = codeInput.getText().toString();
            // Both fields must be non-empty. Only the get-code path compares the number with the
            // stored one.
            if (phoneInput.getText().toString().equals("")) {
                ToastUtils.showToast("请输入手机号码");
            } else if (code.equals("")) {
                ToastUtils.showToast("请输入验证码");
            } else {
                verifyCode();
            }
        });

    }

    private void verifyCode() {
        // The number is read again at submit time, so any edits made after requesting the code are
        // what gets sent.
        String phone = countryCode + phoneInput.getText().toString();
        String code = codeInput.getText().toString();

        UpdatePhoneNumberObserver observer = new UpdatePhoneNumberObserver(this, phone);
        ApiClient.getInstance().updatePhone(observer, phone, code);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation applies on every finish, including the toolbar's back button.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120 && resultCode == 233) {
            // The label shows the returned code after a plus sign, while countryCode changes only
            // if isNumeric accepts it; for example, "1" gives "(1)".
            codeText.setText("+"+ data.getStringExtra("code"));
            if (isNumeric(data.getStringExtra("code"))) {
                countryCode = "(" + data.getStringExtra("code") + ")";
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone_number);
        initViews();
        initListeners();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_update_phone);

        phoneInput = (EditText) findViewById(R.id.update_phone_text);
        codeInput = (EditText) findViewById(R.id.update_phone_key);
        getKeyButton = (Button) findViewById(R.id.update_phone_button_get_key);
        doneButton = (TextView) findViewById(R.id.button_done);
        countrySelector = (RelativeLayout) findViewById(R.id.login_button_select_country);
        codeText = (TextView) findViewById(R.id.phone_login_code);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        countDownTimer = new ResendCodeTimer(60000L, 1000L, getKeyButton);
    }

    private void sendSmsCode(String phone) {
        UpdatePhoneSmsObserver observer = new UpdatePhoneSmsObserver(this);
        ApiClient.getInstance().sendUpdatePhoneSms(observer, phone);
    }

    /**
     * Matches an optional leading - or + followed by any number of digits, so an empty string and
     * a lone "+" both count as numeric.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
}
