/*
 * Lets a user confirm an email address by requesting a code and sending it back, with help links
 * for when the code or the email cannot be used. onCreate inflates the layout, initViews binds the
 * views and builds the countdown timer and loading dialog, and setListeners wires them up. That
 * order matters because every listener uses fields that initViews fills. Requests go through the
 * shared ApiClient with observers that receive this activity, and the verify observer also
 * receives the email.
 */
package com.landemex.android.SubmitPage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.api.ApiClient;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.ResendCodeTimer;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

public class ExpertVerifyActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private EditText emailInput;
    /**
     * Package-visible, so other classes in this package can reach the timer, code field, button
     * and loading dialog directly.
     */
    ResendCodeTimer codeTimer;
    EditText keyInput;
    Button getKeyButton;
    private Button doneButton;
    private TextView codeErrorView, emailErrorView, otherErrorView;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_verify);
        initViews();
        setListeners();
    }

    /**
     * 初始化
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar_expert_verify);
        emailInput = findViewById(R.id.expert_verify_email);
        keyInput = findViewById(R.id.expert_verify_key);
        getKeyButton = findViewById(R.id.button_get_phone_key);
        doneButton = findViewById(R.id.expert_verify_done);
        // Counts down 180000 ms in 1000 ms ticks, which is three minutes in one-second steps, and
        // is bound to the get-code button.
        codeTimer = new ResendCodeTimer(180000, 1000, getKeyButton);
        loadingDialog = new LoadingDialog(this,R.style.CustomDialog);
        codeErrorView = findViewById(R.id.button_code_error);
        emailErrorView = findViewById(R.id.button_emial_error);
        otherErrorView = findViewById(R.id.button_other_error);
    }

    /**
     * 设置视图监听
     */
    private void setListeners() {
        toolbar.setTitle("身份核验");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        getKeyButton.setOnClickListener(v -> {
            // A code is requested only when the email is non-empty and contains an "@": "abc"
            // fails the second check, while "a@b" reaches sendEmailCode.
            if (emailInput.getText().toString().equals(""))
                ToastUtils.showShort("邮箱不能为空");
            else if (!emailInput.getText().toString().contains("@")) {
                ToastUtils.showShort("请输入正确的邮箱格式");
            } else {
                sendEmailCode(emailInput.getText().toString());
            }
        });
        doneButton.setOnClickListener(v -> {
            // Submission checks only that both fields are non-empty; the "@" format test applies
            // only when requesting a code.
            if (emailInput.getText().toString().equals(""))
                ToastUtils.showShort("邮箱不能为空");
            else if (keyInput.getText().toString().equals(""))
                ToastUtils.showShort("验证码不能为空");
            else {
                submitVerification(emailInput.getText().toString(), keyInput.getText().toString());
            }
        });

        otherErrorView.setOnClickListener(v -> {
            startActivity(new Intent(ExpertVerifyActivity.this, UserFeedbackActivity.class));
        });

        // Shows an inflated help layout in a dialog whose single button dismisses it.
        codeErrorView.setOnClickListener(v -> {
            // 显示说明弹窗
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(ExpertVerifyActivity.this).inflate(R.layout.layout_email_error, null, false);
            new DialogHelper.Builder(ExpertVerifyActivity.this)
                    .setPositiveButton("返回", (DialogActionListener) Dialog::dismiss)
                    .setContentView(contentView)
                    .create()
                    .show();
        });

        // Sends users whose email cannot be used to UploadIDActivity, the document-upload route.
        emailErrorView.setOnClickListener(emailError -> {
            // 跳转身份核验
            startActivity(new Intent(ExpertVerifyActivity.this, UploadIDActivity.class));
        });
    }

    /**
     * 网络请求发送验证码
     *
     * @param targetEmail 目标邮箱
     */
    private void sendEmailCode(String targetEmail) {
        // 网络请求
        SendEmailCodeObserver observer = new SendEmailCodeObserver(this);
        // The observer holds this activity so the response can act on the screen.
        ApiClient.getInstance().sendEmailVerify(observer, targetEmail);
    }

    /**
     * 网络请求验证身份
     *
     * @param targetEmail 目标邮箱
     * @param code        验证码
     */
    private void submitVerification(String targetEmail, String code) {
        // The email goes to the observer as well as to the request, so the response handler has it
        // available.
        EmailVerifyObserver observer = new EmailVerifyObserver(this, targetEmail);
        ApiClient.getInstance().verifyEmail(observer, targetEmail, code);
    }
}
