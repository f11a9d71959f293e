/*
 * Lets a user claim an expert profile, whose id arrives as the "pID" extra, by proving an email
 * address. One button sends a verification code to the typed email, and the done button submits
 * the id, email, code and invite code to the API. The error links open the feedback screen, an
 * explanatory dialog, or the ID-upload screen with the claim flag set. Both requests are handled
 * by observer objects constructed with this activity.
 */
package com.landemex.android.ExpertPage.Activity;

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

import com.landemex.android.R;
import com.landemex.android.SubmitPage.UploadIDActivity;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.ResendCodeTimer;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

public class ExpertClaimActivity extends AppCompatActivity {
	private String pid;

	private Toolbar toolbar;
	LoadingDialog dialog;
	Button getPhoneKeyButton;
	/**
	 * Built in initViews with a 180000 ms (180 s) total and a 1000 ms interval, and bound to the
	 * code button.
	 */
	ResendCodeTimer countDownTimer;

	private EditText emailInput;
	private EditText inviteCodeInput;
	EditText keyInput;
	private Button doneButton;
	private TextView codeErrorText;
	private TextView emailErrorText;
	private TextView otherErrorText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_claim);
		// pid stays null when the extra is absent; it is passed through unchanged to the claim
		// request and to the ID-upload screen.
		if (getIntent() != null)
			pid = getIntent().getStringExtra("pID");
		// Views must be looked up before setListeners attaches handlers to them.
		initViews();
		setListeners();
	}

	private void initViews() {
		toolbar = findViewById(R.id.toolbar_expert_claim);
		emailInput = findViewById(R.id.expert_claim_email);
		keyInput = findViewById(R.id.expert_claim_key);
		getPhoneKeyButton = findViewById(R.id.button_get_phone_key);
		doneButton = findViewById(R.id.expert_claim_done);
		inviteCodeInput = findViewById(R.id.expert_claim_invite_code);
		codeErrorText = findViewById(R.id.button_code_error);
		emailErrorText = findViewById(R.id.button_emial_error);
		otherErrorText = findViewById(R.id.button_other_error);
		countDownTimer = new ResendCodeTimer(180000L, 1000L, getPhoneKeyButton);
		dialog = new LoadingDialog(this, R.style.CustomDialog);
	}

	private void setListeners() {
		toolbar.setTitle("从业者认领");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.back);
		toolbar.setNavigationOnClickListener(view -> finish());
		getPhoneKeyButton.setOnClickListener(view -> {
			String email = emailInput.getText().toString();
			// The check is only non-empty plus containing "@", so "a@" passes while "abc" is
			// rejected.
			if (email.equals("")) {
				ToastUtils.show("邮箱不能为空");
			} else if (!email.contains("@")) {
				ToastUtils.show("请输入正确的邮箱格式");
			} else {
				sendEmailCode(emailInput.getText().toString());
			}
		});

		// Submitting needs a non-empty email and code but does not repeat the "@" check; the
		// invite code may be empty.
		doneButton.setOnClickListener(view -> {
			if (emailInput.getText().toString().equals("")) {
				ToastUtils.show("邮箱不能为空");
				return;
			}
			if (keyInput.getText().toString().equals("")) {
				ToastUtils.show("验证码不能为空");
				return;
			}
			submitClaim(emailInput.getText().toString(), keyInput.getText().toString());
		});

		otherErrorText.setOnClickListener(view -> startActivity(new Intent(this, UserFeedbackActivity.class)));
		codeErrorText.setOnClickListener(view -> {
			LinearLayout content = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_email_error, null, false);
			new DialogHelper.Builder(this)
					.setPositiveButton("返回", (DialogActionListener) Dialog::dismiss)
					.setContentView(content).create().show();
		});
		emailErrorText.setOnClickListener(view -> {
			Intent i = new Intent(new Intent(this, UploadIDActivity.class));
			i.putExtra("claim", true);
			i.putExtra("pid", pid);
			startActivity(i);
			// Finishing right after startActivity closes this form, so backing out of the upload
			// screen does not return here.
			finish();
		});
	}

	private void submitClaim(String email, String key) {
		ClaimPeopleObserver subscriber = new ClaimPeopleObserver(this);
		// The invite code is read at submit time and sent even when blank.
		ApiClient.getInstance().claimPeople(subscriber, pid, email, key, inviteCodeInput.getText().toString());
	}

	private void sendEmailCode(String email) {
		SendEmailObserver subscriber = new SendEmailObserver(this);
		ApiClient.getInstance().sendEmailCode(subscriber, email);
	}

}
