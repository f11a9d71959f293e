/*
 * Lets the user stream from another device using a push URL received in the launching intent.
 * onCreate reads the URL, then builds the toolbar, views and listeners, showing the user's avatar
 * and name from AppPreferences. The bottom button enforces an order: the URL must first be copied
 * to the clipboard, and a tap then asks LiveApi for room info with LiveStartObserver. When
 * isLiving is true, the same button instead asks the user to confirm, then requests the live
 * status with LiveStopObserver.
 */
package com.landemex.android.AliLive;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LiveApi;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogHelper;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;

public class LinkLiveActivity extends AppCompatActivity {

    private ImageView iconView;
    private TextView nameView;
    private String pushUrl;
    private TextView pushLinkView;
    private Button copyButton;
    TextView stepView;
    TextView endTipView;

    Chronometer timer;

    Button bottomButton;

    TextView statusView;

    /**
     * Set only by the copy button and never reset; it gates the start path of the bottom button.
     */
    private boolean copied = false;

    /**
     * Selects the bottom button's path: confirm-and-end when true, copy check and start when
     * false.
     */
    boolean isLiving = false;

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar_link_live);
        toolbar.setTitle("直播");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        setSupportActionBar(toolbar);


        iconView = findViewById(R.id.image_icon);
        nameView = findViewById(R.id.text_name);
        pushLinkView = findViewById(R.id.text_view_push_link);
        stepView = findViewById(R.id.text_step);
        endTipView = findViewById(R.id.text_view_end_tip);
        bottomButton = findViewById(R.id.btn_bottom);
        copyButton = findViewById(R.id.btn_copy);
        timer = findViewById(R.id.text_time);
        statusView = findViewById(R.id.text_live_status);
        // Filled from pushUrl, so onCreate must read the intent extra before calling initViews; it
        // may be null when the intent has no such extra.
        pushLinkView.setText(pushUrl);

        setupViews();
    }

    private void showEndLiveDialog(){
        new DialogHelper.Builder(this)
                .setTitle("结束直播")
                .setMessage("点击\"结束\"将结束直播")
                .setCancelable(false)
                .setPositiveButton("结束", (DialogActionListener) dialog -> {
                        endLive();
                })
                .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                .create()
                .show();
    }

    private void endLive(){
        // Ending is not done locally: it sends a live status request and leaves the result to
        // LiveStopObserver, which is given this activity.
        new LiveApi().requestLiveStatus(new LiveStopObserver(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_live);
        pushUrl = getIntent().getStringExtra("pushUrl");
        // initViews looks up views by id, so it must follow setContentView.
        initViews();
    }

    private void startLive(){
        Log.d("LinkLiveActivity133","beginLive:" + pushLinkView.getText().toString());

        // Passes the displayed push URL, the intent's value, to requestRoomInfo; the reply goes to
        // LiveStartObserver.
        new LiveApi().requestRoomInfo(pushLinkView.getText().toString(), new LiveStartObserver(this));
    }

    private void setupViews(){
        String userIcon = (String) AppPreferences.getInstance().get("head", "");

        // RGB_565 uses 2 bytes per pixel, so the 200 x 200 avatar takes 80,000 bytes instead of
        // 160,000 with ARGB_8888.
        com.squareup.picasso.Picasso.with(this)
                .load(TextUtils.isEmpty(userIcon) ? null : userIcon)
                .placeholder(R.color.colorLightGrey)
                .resize(200, 200)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(iconView);


        Object userName = AppPreferences.getInstance().get("realname", "");
        // The stored value is cast to String, so this preference must hold a string.
        nameView.setText((String) userName);

        copyButton.setOnClickListener((v) -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the displayed URL rather than the pushUrl field; after initViews both hold
            // the same value.
            ClipData clip = ClipData.newPlainText("Label", pushLinkView.getText().toString());
            clipboard.setPrimaryClip(clip);

            // Marks the copy step done and recolors the bottom button to show the live can now be
            // started.
            copied = true;
            bottomButton.setBackgroundColor(Color.parseColor("#109EFF"));
            copyButton.setText("已复制");

            new DialogHelper.Builder(this)
                    .setMessage("已复制推流地址到剪切板")
                    .setNegativeButton("确定", (DialogButtonListener) Dialog::dismiss)
                    .create()
                    .show();
        });

        bottomButton.setOnClickListener((v) -> {

            // This check comes first, so the copy requirement never blocks ending a live.
            if(isLiving){
                showEndLiveDialog();
                return;
            }

            if(!copied){
                ToastUtils.show("请先复制推流地址到您的设备");
                return;
            }

            startLive();
        });

    }
}
