/*
 * Shows the user's four medal categories and their progress, and opens the share screen when at
 * least one medal is earned. onCreate finds the views, then initLayout sizes the toolbar and
 * header for a window drawn under a transparent status bar, then loadMedalData starts an API
 * request with a UserMedalObserver bound to this activity. showMedals, which is package-visible,
 * renders a fetched UserMedalBean. For each category it picks a badge image and a progress bubble
 * from the done count, tallies earned categories, and sets what the forward button does. As the
 * page scrolls, onScrollChanged fades the top bar's background in over the first half of the
 * header height, using the drawable and height stored by initLayout.
 */
package com.landemex.android.UserInfoPage.UserMedalPage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserMedalBean;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.StatusBarUtils;

import app.net.api.ApiClient;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

public class UserMedalModActivity extends AppCompatActivity implements ObservableScrollViewCallbacks {
    ImageView userMedalForward;
    private ImageView userMedalBack;

    /**
     * Scroll events from this view drive the fade of the top bar through onScrollChanged once
     * initLayout registers this activity as its callback.
     */
    private ObservableScrollView scrollView;
    private RelativeLayout userMedalBar;
    private RelativeLayout toolbar;
    private ImageView toolbarBg;

    RelativeLayout layoutCount;
    RelativeLayout userMedalLoading;

    private ImageView makerNone;
    private RelativeLayout makerBubble0;
    private RelativeLayout makerBubble1;
    private RelativeLayout makerBubble5;
    private RelativeLayout makerBubble10;
    private RelativeLayout makerBubble75;
    private RelativeLayout makerBubble100;
    private ImageView makerImg;
    private TextView makerText5;
    private TextView makerText75;

    private ImageView expertNone;
    private RelativeLayout expertBubble0;
    private RelativeLayout expertBubble1;
    private RelativeLayout expertBubble5;
    private RelativeLayout expertBubble10;
    private RelativeLayout expertBubble75;
    private RelativeLayout expertBubble100;
    private ImageView expertImg;
    private TextView expertText5;
    private TextView expertText75;

    private ImageView contriNone;
    private RelativeLayout contriBubble0;
    private RelativeLayout contriBubble1;
    private RelativeLayout contriBubble5;
    private RelativeLayout contriBubble10;
    private RelativeLayout contriBubble75;
    private RelativeLayout contriBubble100;
    private ImageView contriImg;
    private TextView contriText5;
    private TextView contriText75;

    private ImageView shareNone;
    private RelativeLayout shareBubble0;
    private RelativeLayout shareBubble1;
    private RelativeLayout shareBubble5;
    private RelativeLayout shareBubble10;
    private RelativeLayout shareBubble75;
    private RelativeLayout shareBubble100;
    private ImageView shareImg;
    private TextView shareText5;
    private TextView shareText75;

    private TextView userMedalText;

    LinearLayout layout1;
    LinearLayout layout2;

    /**
     * The bar's colour drawable, kept so onScrollChanged can change its alpha without making a new
     * background each time.
     */
    private Drawable barBackground;
    /**
     * Scroll distance in pixels over which the bar fades from transparent to opaque; half the
     * toolbar's computed height.
     */
    private int headerHeight;

    /**
     * Needs the views from initViews, and must run before any scroll callback because
     * onScrollChanged reads barBackground and headerHeight, which are only set here.
     */
    private void initLayout(){

        scrollView.setScrollViewCallbacks(this);

        // Toolbar Layout
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // The window lays content out under the status bar, so both the header image and the bar
        // are padded by its height to keep their contents below it.
        toolbarBg.setPadding(0, statusBarHeight, 0, 0);
        userMedalBar.setPadding(0, statusBarHeight, 0, 0);

        LinearLayout.LayoutParams toolbarParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Height is 135dp plus the status bar; for example 405px (135dp at density 3) plus 72px
        // gives 477px, and the integer halving gives a headerHeight of 238.
        toolbarParams.height = AppUtils.dpToPx(135) + statusBarHeight;
        headerHeight = toolbarParams.height / 2;
        toolbar.setLayoutParams(toolbarParams);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userMedalBar.getLayoutParams();
        layoutParams.height = AppUtils.dpToPx(50) + statusBarHeight;
        userMedalBar.setLayoutParams(layoutParams);
        // setBackgroundColor installs a colour drawable as the background, which getBackground
        // then returns so its alpha can be changed.
        userMedalBar.setBackgroundColor(Color.parseColor("#109EFF"));

        barBackground  = userMedalBar.getBackground();
        // Starts fully transparent, so only the back button shows over the header until the user
        // scrolls.
        barBackground.setAlpha(0);
        userMedalBar.setBackground(barBackground);

        // 后退键
        userMedalBack.setOnClickListener(view -> finish());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_medal_mod);

        // Views must exist before initLayout uses them, and before loadMedalData, whose result
        // later fills them in showMedals.
        initViews();
        initLayout();
        loadMedalData();

        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        decorView.setSystemUiVisibility(option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void initViews() {
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);

        userMedalBack = (ImageView) findViewById(R.id.user_medal_back);
        userMedalForward = (ImageView) findViewById(R.id.user_medal_forward);

        toolbar = (RelativeLayout) findViewById(R.id.user_mdeal_toolbar);
        toolbarBg = (ImageView) findViewById(R.id.tool_bar_bg);
        userMedalBar = (RelativeLayout) findViewById(R.id.user_medal_bar);

        layout1 = (LinearLayout) findViewById(R.id.layout_1);
        layout2 = (LinearLayout) findViewById(R.id.layout_2);
        layoutCount = (RelativeLayout) findViewById(R.id.layout_count);
        userMedalLoading = (RelativeLayout) findViewById(R.id.user_medal_loading);

        makerNone = (ImageView) findViewById(R.id.user_medal_maker_none);
        makerBubble0 = (RelativeLayout) findViewById(R.id.user_medal_maker_bubble_0);
        makerBubble1 = (RelativeLayout) findViewById(R.id.user_medal_maker_bubble_1);
        makerBubble5 = (RelativeLayout) findViewById(R.id.user_medal_maker_bubble_5);
        makerBubble10 = (RelativeLayout) findViewById(R.id.user_medal_maker_bubble_10);
        makerBubble75 = (RelativeLayout) findViewById(R.id.user_medal_maker_bubble_75);
        makerBubble100 = (RelativeLayout) findViewById(R.id.user_medal_maker_bubble_100);
        makerImg = (ImageView) findViewById(R.id.user_medal_maker_img);
        makerText5 = (TextView) findViewById(R.id.user_medal_maker_text_5);
        makerText75 = (TextView) findViewById(R.id.user_medal_maker_text_75);

        expertNone = (ImageView) findViewById(R.id.user_medal_expert_none);
        expertBubble0 = (RelativeLayout) findViewById(R.id.user_medal_expert_bubble_0);
        expertBubble1 = (RelativeLayout) findViewById(R.id.user_medal_expert_bubble_1);
        expertBubble5 = (RelativeLayout) findViewById(R.id.user_medal_expert_bubble_5);
        expertBubble10 = (RelativeLayout) findViewById(R.id.user_medal_expert_bubble_10);
        expertBubble75 = (RelativeLayout) findViewById(R.id.user_medal_expert_bubble_75);
        expertBubble100 = (RelativeLayout) findViewById(R.id.user_medal_expert_bubble_100);
        expertImg = (ImageView) findViewById(R.id.user_medal_expert_img);
        expertText5 = (TextView) findViewById(R.id.user_medal_expert_text_5);
        expertText75 = (TextView) findViewById(R.id.user_medal_expert_text_75);

        contriNone = (ImageView) findViewById(R.id.user_medal_contri_none);
        contriBubble0 = (RelativeLayout) findViewById(R.id.user_medal_contri_bubble_0);
        contriBubble1 = (RelativeLayout) findViewById(R.id.user_medal_contri_bubble_1);
        contriBubble5 = (RelativeLayout) findViewById(R.id.user_medal_contri_bubble_5);
        contriBubble10 = (RelativeLayout) findViewById(R.id.user_medal_contri_bubble_10);
        contriBubble75 = (RelativeLayout) findViewById(R.id.user_medal_contri_bubble_75);
        contriBubble100 = (RelativeLayout) findViewById(R.id.user_medal_contri_bubble_100);
        contriImg = (ImageView) findViewById(R.id.user_medal_contri_img);
        contriText5 = (TextView) findViewById(R.id.user_medal_contri_text_5);
        contriText75 = (TextView) findViewById(R.id.user_medal_contri_text_75);

        shareNone = (ImageView) findViewById(R.id.user_medal_share_none);
        shareBubble0 = (RelativeLayout) findViewById(R.id.user_medal_share_bubble_0);
        shareBubble1 = (RelativeLayout) findViewById(R.id.user_medal_share_bubble_1);
        shareBubble5 = (RelativeLayout) findViewById(R.id.user_medal_share_bubble_5);
        shareBubble10 = (RelativeLayout) findViewById(R.id.user_medal_share_bubble_10);
        shareBubble75 = (RelativeLayout) findViewById(R.id.user_medal_share_bubble_75);
        shareBubble100 = (RelativeLayout) findViewById(R.id.user_medal_share_bubble_100);
        shareImg = (ImageView) findViewById(R.id.user_medal_share_img);
        shareText5 = (TextView) findViewById(R.id.user_medal_share_text_5);
        shareText75 = (TextView) findViewById(R.id.user_medal_share_text_75);

        userMedalText = (TextView) findViewById(R.id.user_mdeal_text);
    }

    /**
     * The request is asynchronous, so this returns before any medal is shown, and the observer is
     * given this activity so the result can reach showMedals.
     */
    private void loadMedalData() {
        UserMedalObserver userMedalObserver = new UserMedalObserver(UserMedalModActivity.this);
        ApiClient.getInstance().getUserMedals(userMedalObserver);
    }

    /**
     * Each category gets one badge image and one progress bubble chosen from its done count; the
     * categories earned are counted, and that count sets the summary text and the forward button's
     * action.
     */
    final void showMedals(UserMedalBean data) {

        // Counts entries whose done count is above 0; it is both the number shown to the user and
        // the switch between sharing and the no-medal dialog.
        int number = 0;
        int doneNum = 0;

        // Entries are matched by name and unknown names are skipped; doneNum is reassigned in each
        // case, so nothing carries over from the previous entry.
        for (UserMedalBean.DataBean dataBean:data.getData()) {

            switch (dataBean.getName()) {
                case "Contributor":
                    doneNum = AppUtils.parseInt(dataBean.getDoneNum());
                    // An earned category hides its "none" marker; an unearned one shows it,
                    // switches the badge to the greyed image and shows the zero-progress bubble.
                    if (doneNum > 0) {
                        contriNone.setVisibility(View.GONE);
                        number++;
                    } else {
                        contriNone.setVisibility(View.VISIBLE);
                        contriImg.setImageResource(R.drawable.user_medal_contri_none);
                        contriBubble0.setVisibility(View.VISIBLE);
                    }
                    // Bubbles and badges by count: above 99 uses bubble100 and gold; 11 to 99 uses
                    // bubble75 with the count and silver; exactly 10 uses bubble10 and silver; 2
                    // to 9 uses bubble5 with the count and bronze; exactly 1 uses bubble1 and
                    // bronze. For example 42 fails "> 99", passes "> 10", and shows "42" in
                    // bubble75 with the silver badge.
                    if (doneNum > 99) {
                        contriBubble100.setVisibility(View.VISIBLE);
                        contriImg.setImageResource(R.drawable.badge_contri_gold_big);
                    } else if (doneNum > 10) {
                        contriBubble75.setVisibility(View.VISIBLE);
                        contriText75.setText("" + doneNum);
                        contriImg.setImageResource(R.drawable.badge_contri_silver_big);
                    } else if (doneNum == 10) {
                        contriBubble10.setVisibility(View.VISIBLE);
                        contriImg.setImageResource(R.drawable.badge_contri_silver_big);
                    } else if (doneNum > 1) {
                        contriBubble5.setVisibility(View.VISIBLE);
                        contriText5.setText("" + doneNum);
                        contriImg.setImageResource(R.drawable.badge_contri_bronze_big);
                    } else if (doneNum == 1) {
                        contriBubble1.setVisibility(View.VISIBLE);
                        contriImg.setImageResource(R.drawable.badge_contri_bronze_big);
                    }
                    break;
                // Same ladder as Contributor, applied to the share views and share badges.
                case "Sharer":
                    doneNum = AppUtils.parseInt(dataBean.getDoneNum());
                    if (doneNum > 0) {
                        shareNone.setVisibility(View.GONE);
                        number++;
                    } else {
                        shareNone.setVisibility(View.VISIBLE);
                        shareImg.setImageResource(R.drawable.user_medal_share_none);
                        shareBubble0.setVisibility(View.VISIBLE);
                    }
                    if (doneNum > 99) {
                        shareBubble100.setVisibility(View.VISIBLE);
                        shareImg.setImageResource(R.drawable.badge_share_gold_big);
                    } else if (doneNum > 10) {
                        shareBubble75.setVisibility(View.VISIBLE);
                        shareText75.setText("" + doneNum);
                        shareImg.setImageResource(R.drawable.badge_share_silver_big);
                    } else if (doneNum == 10) {
                        shareBubble10.setVisibility(View.VISIBLE);
                        shareImg.setImageResource(R.drawable.badge_share_silver_big);
                    } else if (doneNum > 1) {
                        shareBubble5.setVisibility(View.VISIBLE);
                        shareText5.setText("" + doneNum);
                        shareImg.setImageResource(R.drawable.badge_share_bronze_big);
                    } else if (doneNum == 1) {
                        shareBubble1.setVisibility(View.VISIBLE);
                        shareImg.setImageResource(R.drawable.badge_share_bronze_big);
                    }
                    break;
                // "WeMedia" progress drives the expert views and badges on the same ladder.
                case "WeMedia":
                    doneNum = AppUtils.parseInt(dataBean.getDoneNum());
                    if (doneNum > 0) {
                        expertNone.setVisibility(View.GONE);
                        number++;
                    } else {
                        expertNone.setVisibility(View.VISIBLE);
                        expertImg.setImageResource(R.drawable.user_medal_expert_none);
                        expertBubble0.setVisibility(View.VISIBLE);
                    }
                    if (doneNum > 99) {
                        expertBubble100.setVisibility(View.VISIBLE);
                        expertImg.setImageResource(R.drawable.badge_expert_gold_big);
                    } else if (doneNum > 10) {
                        expertBubble75.setVisibility(View.VISIBLE);
                        expertText75.setText("" + doneNum);
                        expertImg.setImageResource(R.drawable.badge_expert_silver_big);
                    } else if (doneNum == 10) {
                        expertBubble10.setVisibility(View.VISIBLE);
                        expertImg.setImageResource(R.drawable.badge_expert_silver_big);
                    } else if (doneNum > 1) {
                        expertBubble5.setVisibility(View.VISIBLE);
                        expertText5.setText("" + doneNum);
                        expertImg.setImageResource(R.drawable.badge_expert_bronze_big);
                    } else if (doneNum == 1) {
                        expertBubble1.setVisibility(View.VISIBLE);
                        expertImg.setImageResource(R.drawable.badge_expert_bronze_big);
                    }
                    break;
                // "Creator" progress drives the maker views with the video badge set on the same
                // ladder.
                case "Creator":
                    doneNum = AppUtils.parseInt(dataBean.getDoneNum());
                    if (doneNum > 0) {
                        makerNone.setVisibility(View.GONE);
                        number++;
                    } else {
                        makerNone.setVisibility(View.VISIBLE);
                        makerImg.setImageResource(R.drawable.user_medal_maker_none);
                        makerBubble0.setVisibility(View.VISIBLE);
                    }
                    if (doneNum > 99) {
                        makerBubble100.setVisibility(View.VISIBLE);
                        makerImg.setImageResource(R.drawable.badge_video_gold_big);
                    } else if (doneNum > 10) {
                        makerBubble75.setVisibility(View.VISIBLE);
                        makerText75.setText("" + doneNum);
                        makerImg.setImageResource(R.drawable.badge_video_silver_big);
                    } else if (doneNum == 10) {
                        makerBubble10.setVisibility(View.VISIBLE);
                        makerImg.setImageResource(R.drawable.badge_video_silver_big);
                    } else if (doneNum > 1) {
                        makerBubble5.setVisibility(View.VISIBLE);
                        makerText5.setText("" + doneNum);
                        makerImg.setImageResource(R.drawable.badge_video_bronze_big);
                    } else if (doneNum == 1) {
                        makerBubble1.setVisibility(View.VISIBLE);
                        makerImg.setImageResource(R.drawable.badge_video_bronze_big);
                    }
                    break;
            }
        }

        // With any earned medal the forward button opens the share card; otherwise it only shows a
        // message dialog.
        if (number > 0) {
            userMedalForward.setOnClickListener(v -> {
                Intent intent = new Intent(UserMedalModActivity.this, ShareMedalActivity.class);
                // The whole bean is passed under "datas", where ShareMedalActivity reads it back
                // with getSerializableExtra.
                intent.putExtra("datas", data);
                startActivity(intent);
            });
        } else {
            userMedalForward.setOnClickListener(v -> {
                // The dialog says there are no badges to share yet, and its one button just
                // dismisses it.
                new DialogHelper.Builder(UserMedalModActivity.this)
                        .setMessage("您暂时没有可以分享的徽章")
                        .setNegativeButton("确定", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            });
        }

        // For example, earned progress in Contributor, Sharer and Creator gives number 3, shown as
        // the count of medals obtained.
        userMedalText.setText("已获得" + number + "枚");
    }

    /**
     * Alpha rises in proportion to the scroll inside the first headerHeight pixels; with
     * headerHeight 238 and scrollY 119, the ratio 0.5 times 255 gives 127.5, which the cast cuts
     * to 127.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (scrollY < headerHeight) {
            barBackground.setAlpha((int)((float)scrollY / (float)headerHeight * 255));
            userMedalBar.setBackground(barBackground);
        } else {
            // Past the fade distance the bar is held fully opaque, whatever the scroll position.
            barBackground.setAlpha(255);
            userMedalBar.setBackground(barBackground);
        }
    }

    /**
     * Required by ObservableScrollViewCallbacks; the fade depends only on scroll position, so
     * touch up or cancel needs no action.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Required by the same interface; a touch down needs no action.
     */
    @Override
    public void onDownMotionEvent() {

    }
}
