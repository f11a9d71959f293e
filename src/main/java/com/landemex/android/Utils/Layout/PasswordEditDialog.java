/*
 * Bottom dialog for changing the password with an SMS code, sent to the phone number stored under
 * the telephone preference. The code button checks the new password first and only then requests a
 * code. Confirm checks both fields and the password rule, then sends the code, phone and password
 * to updatePassword. Replies go to SendLoginSmsObserver and UpdatePasswordObserver, which read the
 * package-visible fields here. So loadingDialog, codeButton, codeEdit, countDownTimer and password
 * must stay visible to them and be set before any request.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.EmojiInputFilter;
import com.landemex.android.Utils.Utility.ResendCodeTimer;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class PasswordEditDialog extends BaseBottomDialog {

    private TextView okView, cancelView;
    Button codeButton;
    private EditText passwordEdit;
    EditText codeEdit;
    private String  phone;
    String password;
    private String  code;
    LoadingDialog loadingDialog;
    ResendCodeTimer countDownTimer;

    private void updatePassword(){

        UpdatePasswordObserver updatePasswordObserver = new UpdatePasswordObserver(this);
        ApiClient.getInstance().updatePassword(updatePasswordObserver,code,phone,password);

    }
    private void sendRegisterSms(){
        // Locked so repeated taps cannot send several requests; SendLoginSmsObserver unlocks it
        // when a reply or an error arrives.
        codeButton.setClickable(false);
        SendLoginSmsObserver sendRegisterSmsObserver = new SendLoginSmsObserver(this);
        ApiClient.getInstance().sendPasswordUpdateSms(sendRegisterSmsObserver,phone);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_info_password;
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindView(View view) {
        passwordEdit = view.findViewById(R.id.dialog_edit_pwd_text1);
        codeEdit = view.findViewById(R.id.dialog_edit_pwd_text2);

        okView = (TextView) view.findViewById(R.id.dialog_edit_pwd_ok);
        cancelView = (TextView) view.findViewById(R.id.dialog_edit_pwd_cancel);
        codeButton = view.findViewById(R.id.dialog_edit_pwd_code);
        loadingDialog = new LoadingDialog(getContext(),R.style.CustomDialog);
        // Built with 60000 ms, 1000 ms and the code button. SendLoginSmsObserver starts it only
        // after a successful send.
        countDownTimer = new ResendCodeTimer(60000L, 1000L,codeButton);


        // A missing preference gives an empty phone, which is still sent as it is.
        phone = (String) AppPreferences.getInstance().get("telephone","");




        passwordEdit.post(() -> {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordEdit, 0);
        });

        passwordEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        codeEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});


        codeButton.setOnClickListener((View v)-> {
            // The rule needs at least one letter, at least one digit and eight or more characters.
            // abc12345 passes, abcdefgh fails for lack of a digit, and abc1234 fails with only
            // seven characters.
            if (!passwordEdit.getText().toString().equals("") && passwordEdit.getText().toString().matches("^.*[a-zA-Z]+.*$") && passwordEdit.getText().toString().matches("^.*[0-9]+.*$")
                && passwordEdit.getText().toString().matches("^.{8,}$")){

                sendRegisterSms();
            }else {
                ToastUtils.show("密码长度需大于8位，并且需包括字母和数字");
            }

        });

        // Unlike confirm, cancel closes the dialog directly.
        cancelView.setOnClickListener(v -> dismiss());

        okView.setOnClickListener(v -> {
            if(passwordEdit.getText().toString().equals("")){
                ToastUtils.show("请输入密码");
            }else if(codeEdit.getText().toString().equals("")){

                ToastUtils.show("请输入验证码");

            }else {
                code = codeEdit.getText().toString();
                // Kept in the field, untrimmed, so UpdatePasswordObserver can save it after a
                // success.
                password = passwordEdit.getText().toString();
                if (!password.matches("^.*[a-zA-Z]+.*$") || !password.matches("^.*[0-9]+.*$")
                        || !password.matches("^.{8,}$"))
                    ToastUtils.show("密码长度需大于8位，并且需包括字母和数字");
                else
                    updatePassword();
            }

        });


    }

}
