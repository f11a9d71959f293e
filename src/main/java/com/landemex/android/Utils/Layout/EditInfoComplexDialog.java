/*
 * Bottom dialog with a main input, a second input and a send-code button, for changing an email
 * address (mode 1) or a telephone number (mode 2) with a verification code. Hint and mode must be
 * set before bindView runs, because it reads them once there. The code button checks the main
 * input for the current mode and hands a new observer to ApiClient. SendEmailCodeObserver and
 * SendSmsCodeObserver then drive loadingDialog, codeButton, secondInput and codeTimer through the
 * package-private fields. Ok and cancel only notify the listeners, which read the inputs back
 * through getMainText and getSecondText.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.EmojiInputFilter;
import com.landemex.android.Utils.Utility.ResendCodeTimer;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

public class EditInfoComplexDialog extends me.shaohui.bottomdialog.BaseBottomDialog {
    private EditText mainInput;
    /**
     * Package-private so the send-code observers can give it focus and the keyboard after a
     * successful send.
     */
    EditText secondInput;
    private TextView okView, cancelView;
    private LinearLayout InfoLayout;
    Button codeButton;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    private String hint =null;
    /**
     * 0 by default; 1 selects the email checks, 2 selects the telephone checks and hides
     * InfoLayout, and any other value makes the code button do nothing.
     */
    private int mode = 0;

    LoadingDialog loadingDialog;
    ResendCodeTimer codeTimer;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
    public void setHint(String hint) {
        this.hint = hint;
    }
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_info_complex;
    }

    @Override
    public void bindView(View view) {
        mainInput = (EditText) view.findViewById(R.id.dialog_edit_comp_text1);
        secondInput = (EditText) view.findViewById(R.id.dialog_edit_comp_text2);
        okView = (TextView) view.findViewById(R.id.dialog_edit_comp_ok);
        cancelView = (TextView) view.findViewById(R.id.dialog_edit_comp_cancel);
        codeButton = (Button) view.findViewById(R.id.dialog_edit_comp_code);
        InfoLayout = (LinearLayout) view.findViewById(R.id.dialog_edit_comp_info);
        loadingDialog = new LoadingDialog(getContext(), R.style.CustomDialog);
        // Built with 3*60*1000 = 180000 and 1000 and the code button; only the send observers
        // start it, after a successful send.
        codeTimer = new ResendCodeTimer(3*60*1000,1000,codeButton);
        mainInput.setHint(hint);
        // setFilters replaces any filters from the layout, so the emoji filter is the only one on
        // each input.
        mainInput.setFilters(new InputFilter[]{new EmojiInputFilter()});
        secondInput.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // Posted so it runs once the input is attached: mode 2 hides InfoLayout and asks for the
        // keyboard on the main input, and any other mode shows InfoLayout.
        mainInput.post(() -> {
            if (mode  ==  2 ) {
                InfoLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mainInput, 0);
            } else {
                InfoLayout.setVisibility(View.VISIBLE);
            }
        });
        okView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });

        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });

        codeButton.setOnClickListener(v -> {
            // Email mode rejects, each with a toast, empty text, text without "@" and the address
            // already stored under the "email" preference; only then is a code requested.
            if (mode == 1) {
                String mail = getMainText();
                if (mail.equals("")){
                    ToastUtils.show("请输入邮箱");
                } else if (!mail.contains("@")) {
                    ToastUtils.show("请输入正确的邮箱格式");
                } else if (mail.equals(AppPreferences.getInstance().get("email",""))) {
                    ToastUtils.show("请输入新的邮箱");
                }else{
                    sendEmailCode(mail);
                }
            } else if (mode == 2) {
                String telephone =getMainText();
                if (telephone.equals("")){
                    ToastUtils.show("请输入手机号码");
                } else if (telephone.equals(AppPreferences.getInstance().get("telephone",""))) {
                    ToastUtils.show("请输入新的手机号码");
                }else{
                    sendSmsCode(telephone);
                }
            }

        });
    }

    /**
     * Reads the live field, so it is only usable after bindView has run.
     */
    public String getMainText() {
        return mainInput.getText().toString();
    }
    public String getSecondText() {
        return secondInput.getText().toString();
    }
    public int getMode(){
        return mode;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each send gets a fresh observer bound to this dialog; when ApiClient subscribes it, the
     * loading dialog is shown and the button is disabled.
     */
    private void sendSmsCode(String telephone){
        SendSmsCodeObserver sendSmsCodeObserver = new SendSmsCodeObserver(this);
        ApiClient.getInstance().sendUpdatePhoneSms(sendSmsCodeObserver, telephone);
    }

    private void sendEmailCode(String mail){
        SendEmailCodeObserver sendEmailCodeObserver = new SendEmailCodeObserver(this);
        ApiClient.getInstance().sendEmailCode(sendEmailCodeObserver, mail);
    }
}
