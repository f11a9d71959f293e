/*
 * A progress dialog that inflates a custom loading layout with optional text, wraps its window to
 * the content and dims the background to 35%. Text passed to setLoadingText is read only when
 * onCreate runs setupView, so it must be set before the dialog is first shown.
 */
package com.landemex.android.Utils.Layout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.landemex.android.R;
import com.xieyangzhe.utils.StringUtils;

public class LoadingDialog extends ProgressDialog {
    private String message;
    /**
     * The context is kept so that the back key can close an owning Activity.
     */
    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void setupView() {
        this.setCancelable(true);
        // Back cancels the dialog, but a touch outside it does not.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.layout_loading);
        // An empty or null message keeps whatever text the layout defines.
        if (!StringUtils.isEmpty(this.message)) {
            TextView loadNote = (TextView) findViewById(R.id.tv_load_dialog);
            loadNote.setText(this.message);
        }

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // -2 is WRAP_CONTENT for both dimensions, so the window fits the loading layout rather
        // than the default dialog width.
        attributes.width = -2;
        attributes.height = -2;
        this.getWindow().setAttributes(attributes);
    }

    public void setLoadingText(String message) {
        this.message = message;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = this.getWindow();
            // The dim is set before setupView. Any failure is only logged, so the dialog still
            // shows.
            window.setDimAmount(0.35F);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setupView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Context ownerContext = this.context;
        // When it is created from an Activity, pressing back closes the dialog and also finishes
        // that Activity.
        if (ownerContext instanceof Activity) {
            ((Activity)ownerContext).finish();
        } else {
            (new Thread(() -> {
                try {
                    Thread.sleep(1000L);
                    super.onBackPressed();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            })).start();
        }

    }

    @Override
    public void show() {
        super.show();
    }
}
