/*
 * Dialog that shows one medal: its image, name, description and a count line, along with close and
 * my-medals buttons. Callers set the texts and the image through the setters or setData before
 * showing. onCreate copies them into the views only once, so later setter calls do not redraw. The
 * my-medals button closes the dialog. It then either asks a tourist to log in, or opens
 * UserDataNewActivity with page extra 1 and logs an analytics event.
 */
package com.landemex.android.Utils.Layout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.UserInfoPage.UserDataPage.Activity.UserDataNewActivity;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.ActivityStack;

import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.Objects;

public class MedalDialog extends Dialog {
    private TextView countView,nameView,descriptionView,myMedalButton;
    private ImageView medalImage,closeButton;
    /**
     * Held until onCreate writes them to the views. imageRes stays 0 unless it is set.
     */
    private String countText,nameText,descriptionText;
    private int imageRes;

    public MedalDialog(@NonNull Context context) {
        super(context);
    }

    public void setCount(String count) {
        countText = count;
    }

    public void setDescription(String description) {
        descriptionText = description;
    }

    public void setName(String name) {
        nameText = name;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws a NullPointerException at once if the dialog has no window. 0.4
        // dims the screen behind the dialog by 40 percent.
        Objects.requireNonNull(this.getWindow()).setDimAmount(0.4f);
        setContentView(R.layout.medal_dialog);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        bindViews();
        countView.setText("当前数量："+countText);
        nameView.setText(nameText);
        descriptionView.setText(descriptionText);
        medalImage.setImageResource(imageRes);
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
        myMedalButton.setOnClickListener(v -> {
            // Dismissed first, so this dialog is gone before the login prompt or the next screen
            // appears.
            dismiss();

            // The stored tourist flag must be a Boolean or the cast throws. A missing key reads as
            // false, which takes the normal branch.
            if((Boolean) AppPreferences.getInstance().get("tourist",false)) {
                // The login prompt is built on the activity on top, not on this
                // dialog, which is already dismissed.
                new DialogHelper.Builder(ActivityStack.getTopActivity()).setMessage("游客状态不能查看我的徽章")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> getContext().startActivity(new Intent(getContext(), PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();

            }else {
                Intent intent = new Intent(getContext(), UserDataNewActivity.class);
                // The page extra of 1 is passed to UserDataNewActivity. The event records the
                // stored real name, or the tourist label if none is stored.
                intent.putExtra("page",1);
                MobclickAgent.onEvent(getContext(), "my_medal_click", (String) AppPreferences.getInstance().get("realname","游客"));
                getContext().startActivity(intent);
            }
        });

    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    protected MedalDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MedalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.medal_button_close);
        countView = (TextView) findViewById(R.id.medal_count);
        descriptionView = (TextView) findViewById(R.id.medal_description);
        nameView = (TextView) findViewById(R.id.medal_name);
        medalImage = (ImageView) findViewById(R.id.medal_img);
        myMedalButton = (TextView) findViewById(R.id.medla_button_my);
    }

    /**
     * Sets all four values in one call; the same rule applies as for the single setters, so call
     * it before the dialog is first shown.
     */
    public void setData(String count, String name, String description, int res) {
        this.countText = count;
        this.nameText = name;
        this.descriptionText = description;
        this.imageRes = res;
    }
}
