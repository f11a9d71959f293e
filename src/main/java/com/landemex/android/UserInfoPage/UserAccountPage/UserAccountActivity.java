/*
 * Shows the user's coin account. On every resume it requests the account from ApiClient through a
 * UserAccountSubscriber bound to this activity, and it can list mission items in a vertical
 * RecyclerView through MissionAdapter. onCreate must call bindViews before setupViews, because
 * setupViews attaches padding and listeners to the views that bindViews looks up. The top-up
 * button opens a dialog that leads to the feedback screen, the withdraw button opens
 * WithdrawalActivity and the detail button opens AccountDetailActivity. The window is drawn edge
 * to edge under a transparent status bar, and the header is padded down to make up for it.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.StatusBarUtils;

import app.net.api.ApiClient;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class UserAccountActivity extends AppCompatActivity {
    private ImageView backButton;
    private RelativeLayout accountLayout;
    private TextView topUpButton, withdrawButton,detailButton;

    /**
     * These fields are package-private rather than private, so other classes in this package can
     * read and update them.
     */
    RecyclerView recyclerView;
    MissionAdapter adapter;
    /**
     * Backing list for the mission entries; loadItems appends to it.
     */
    List<MissionItem> accountItems = new ArrayList<>();
    TextView accountAmountView;
    TextView canWithdrawalView;
    ImageView helpButton;
    RelativeLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);

        bindViews();
        setupViews();

        View decorView = getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets reported to the layout fixed when the system bars show or hide.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // A translucent status flag would override the colour set below, so it is cleared first,
        // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        decorView.setSystemUiVisibility(option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the balance each time the screen returns
        // to the foreground, for example when coming back from WithdrawalActivity or the detail
        // screen.
        fetchAccountInfo();
    }

    private void fetchAccountInfo() {
        UserAccountSubscriber subscriber = new UserAccountSubscriber(this);
        ApiClient.getInstance().getUserAccount(subscriber);
    }

    /**
     * Appends six fixed missions with ids "1" to "6", each created with the flag false and its own
     * button label. Nothing clears the list first, so two calls leave twelve entries.
     */
    final void loadItems() {
        accountItems.add(new MissionItem("1", "每日签到", "每日签到均可获得1枚酷币；连续签到将会获得更多酷币", false, "去签到"));
        accountItems.add(new MissionItem("2", "从业者认证", "完成从业者认证后，可获取100枚酷币", false, "去认证"));
        accountItems.add(new MissionItem("3", "分享得酷币", "每转载一篇动态或分享一个知识视频都将获得一枚酷币", false, "去分享"));
        accountItems.add(new MissionItem("4", "发表动态", "根据动态的质量，经审核系统将会自动下发1-20个酷币到您的账户", false, "发动态"));
        accountItems.add(new MissionItem("5", "上传视频", "根据视频的质量，经审核系统将会自动下发1-20个酷币到您的账户", false, "传视频"));
        accountItems.add(new MissionItem("6", "邀请认证", "每邀请一位用户认证或是认领成功后，经系统审核将会自动下发50个酷币到您的账户", false, "去邀请"));
    }

    private void setupViews() {
        // The layout is drawn under the transparent status bar set up in onCreate, so its top
        // padding equals the status bar height to keep the header below it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        accountLayout.setPadding(0, statusBarHeight, 0, 0);
        backButton.setOnClickListener(v -> {
            finish();
        });

        adapter = new MissionAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        topUpButton.setOnClickListener(v -> {
            // The analytics event is tagged with the stored realname preference, or with the guest
            // label when none is stored; the cast assumes the stored value is a String.
            MobclickAgent.onEvent(this, "top_up", (String) AppPreferences.getInstance().get("realname", "游客"));
            Dialog dialog;

            DialogHelper.Builder builder = new DialogHelper.Builder(this)
                    .setTitle("账户充值")
                    .setMessage("请联系客服进行充值")
                    .setPositiveButton("前往", dh -> {
                        startActivity(new Intent(this, UserFeedbackActivity.class));
                    })
                    .setNegativeButton("取消", dh -> {
                        dh.dismiss();
                    });

            dialog = builder.create();
            dialog.show();
        });
        withdrawButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "withdrawal", (String) AppPreferences.getInstance().get("realname", "游客"));
            startActivity(new Intent(this, WithdrawalActivity.class));
        });
        detailButton.setOnClickListener(v->{
            startActivity(new Intent(this,AccountDetailActivity.class));
        });
    }

    private void bindViews() {
        backButton = findViewById(R.id.user_account_back);
        accountLayout = findViewById(R.id.user_account_layout);

        accountAmountView = findViewById(R.id.account_amount);
        topUpButton = findViewById(R.id.button_top_up);
        withdrawButton = findViewById(R.id.button_withdraw);
        recyclerView = findViewById(R.id.user_account_recycler);
        detailButton=findViewById(R.id.button_detail);
        loadingLayout = findViewById(R.id.user_account_loading);
        canWithdrawalView = findViewById(R.id.account_can_withdrawal);
        helpButton = findViewById(R.id.account_button_help);
    }
}
