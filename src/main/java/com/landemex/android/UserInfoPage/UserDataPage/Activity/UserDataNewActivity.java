/*
 * Hosts the user's data and badge pages. It binds views, sets up the toolbar, and requests the
 * user's medals through a UserMedalObserver, which fills the pager. Its package-private fields are
 * shared with that observer and with UserDataPageChangeListener. The loading dialog closes only
 * once clickCount passes 1. Both this activity's UserModule event handler and the observer's
 * successful onNext increment that counter.
 */
package com.landemex.android.UserInfoPage.UserDataPage.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.landemex.android.R;
import com.landemex.android.Utils.Layout.LoadingDialog;

import app.net.api.ApiClient;
import app.user.UserModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDataNewActivity extends AppCompatActivity {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    LinearLayout topButtonLayout;
    TextView topButtonText;
    LoadingDialog loadingDialog;
    /**
     * Example: the medal reply arrives first, so the count is 1 and the dialog stays. The
     * UserModule event follows, so the count is 2 and the dialog is dismissed. Any later increment
     * dismisses it again.
     */
    int clickCount = 0;
    int page;
    private Toolbar toolbar;
    final Handler shareHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_new);
        bindViews();

        setupToolbar();
        loadMedals();

        // UserMedalObserver.onNext reads this to choose the first tab, so it must be set before
        // that reply is delivered.
        page = getIntent().getIntExtra("page", 0);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed screenshot task that UserMedalObserver may have posted, so it cannot
        // run after the activity is destroyed.
        shareHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserModule activity) {
        clickCount += 1;
        if (clickCount > 1) {
            loadingDialog.dismiss();
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_user_data);
        tabLayout = findViewById(R.id.user_data_title);
        viewPager = findViewById(R.id.vp_user_data);
        topButtonLayout = findViewById(R.id.user_data_button_top);
        topButtonText = findViewById(R.id.user_data_button_top_text);

        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
    }

    private void loadMedals() {
        UserMedalObserver observer = new UserMedalObserver(this);
        ApiClient.getInstance().getUserMedals(observer);
    }

    private void setupToolbar() {
        toolbar.setTitle("我的数据和徽章");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
