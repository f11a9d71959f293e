/*
 * Shows a dialog with a username, password and head image set by the caller, plus yes and no
 * buttons that forward to caller-set listeners. The setters only store values, and onCreate reads
 * them once when it builds the views, so they must be called before the dialog is first shown.
 * Touching outside does not close it, and the buttons don't dismiss it themselves.
 */
package com.landemex.android.Utils.Layout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

public class SkipRegisterDialog extends Dialog {
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    private Button noButton;
    private Button yesButton;
    private String username;
    private String password;
    private TextView usernameView;
    private TextView passwordView;
    private String headImageUrl;
    private ImageView headImageView;
    /**
     * Prefix joined to head image paths that are not full URLs.
     */
    private final String BASE_URL =  "https://www.app.example";
    private TextView hintView;

    public SkipRegisterDialog(Context context) {
        super(context, R.style.RegiterSkipDialog);
    }

    public void setCancelListener(CancelListener listener){
        this.cancelListener = listener;
    }

    public void setUsername(String username){
        this.username = username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_skip_register);
        // Stops outside touches from closing the dialog; this call does not affect the back key.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public void setConfirmListener(ConfirmListener listener){
        this.confirmListener = listener;
    }

    private void initViews() {
        yesButton = findViewById(R.id.dialog_yes);
        noButton = findViewById(R.id.dialog_no);
        usernameView = findViewById(R.id.dialog_username);
        passwordView = findViewById(R.id.dialog_password);
        headImageView = findViewById(R.id.dialog_head);


        // Views are filled only here, so setter calls made after the first show don't update them.
        usernameView.setText(this.username);
        passwordView.setText(this.password);
        // Relative image paths are resolved against the site root
        String URL = headImageUrl.contains("http") ? headImageUrl : BASE_URL + headImageUrl;
        // Loading with the application context ties the request to the app rather than to this
        // dialog; the placeholder shows until the image arrives.
        Glide.with(LandemexApplication.getAppContext())
                .load(URL).placeholder(R.drawable.im_pub_no_image)
                .into(headImageView);

        // Only forwards the click; closing is left to the listener.
        yesButton.setOnClickListener(v -> {
            if(confirmListener != null){
                confirmListener.onConfirm();
            }
        });

        noButton.setOnClickListener(v -> {
            if(cancelListener != null){
                cancelListener.onCancel();
            }
        });
    }

    /**
     * Accepts either a full URL or a path that initViews joins to BASE_URL.
     */
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public interface CancelListener{
        void onCancel();
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
