/*
 * Builds a shareable medal card from the user's profile and the medal list passed in by the
 * caller, and sends a picture of that card to a social platform. onCreate must call setContentView
 * and initViews first, because loadUserData and bindClickListeners both use the views found there.
 * loadUserData fills the header from app preferences and shows a badge row for each medal category
 * the user has progress in. Each share button turns the card container into a bitmap when it is
 * clicked and hands it to ShareUtil. The window is then set to draw behind a transparent status
 * bar, so the top and bottom views get padding to clear the system bars.
 */
package com.landemex.android.UserInfoPage.UserMedalPage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserMedalBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.ShareUtil;
import com.landemex.android.Utils.Utility.AppUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xieyangzhe.utils.BitmapUtils;
import com.xieyangzhe.utils.StatusBarUtils;

import com.bumptech.glide.Glide;

public class ShareMedalActivity extends AppCompatActivity{

    private ImageView shareMedalBack;
    private ImageView shareQq;
    private ImageView shareCircle;
    private ImageView shareSina;
    private ImageView shareWechat;

    private ScrollView scrollView;
    private RelativeLayout contentLayout;
    private FrameLayout backFrame;
    private FrameLayout placeholder;

    private RelativeLayout container;

    private ImageView medalHead;
    private ImageView expertBadge;
    private TextView medalName;
    private TextView medalInfo;

    private LinearLayout creatorLayout;
    private LinearLayout expertLayout;
    private LinearLayout contriLayout;
    private LinearLayout shareLayout;

    private ImageView creatorImg;
    private ImageView expertImg;
    private ImageView contriImg;
    private ImageView shareImg;

    /**
     * Read from the "datas" intent extra, which UserMedalModActivity fills with its fetched bean;
     * when the extra is absent this stays null and no badge row is made visible.
     */
    private UserMedalBean medalData;

    /**
     * Every field used later is looked up here, so this must run after setContentView and before
     * loadUserData or bindClickListeners dereference any of them.
     */
    private void initViews() {
        shareMedalBack = findViewById(R.id.share_medal_back);
        shareQq = findViewById(R.id.share_qq);
        shareCircle = findViewById(R.id.share_circle);
        shareSina = findViewById(R.id.share_sina);
        shareWechat = findViewById(R.id.share_wechat);

        scrollView = findViewById(R.id.scrollView);
        backFrame = findViewById(R.id.share_medal_back_frame);
        placeholder = findViewById(R.id.placeholder);

        container = findViewById(R.id.container);

        medalHead = findViewById(R.id.share_medal_head);
        expertBadge = findViewById(R.id.image_expert_v);
        medalName = findViewById(R.id.share_medal_name);
        medalInfo = findViewById(R.id.share_medal_info);

        creatorLayout = findViewById(R.id.creator_layout);
        expertLayout = findViewById(R.id.expert_layout);
        contriLayout = findViewById(R.id.contri_layout);
        shareLayout = findViewById(R.id.share_layout);

        creatorImg = findViewById(R.id.creator_img);
        expertImg = findViewById(R.id.expert_img);
        contriImg = findViewById(R.id.contri_img);
        shareImg = findViewById(R.id.share_img);
    }

    private void loadUserData() {

        // The fullscreen layout flags set in onCreate let content extend under the status bar, so
        // the frame holding the back button is pushed down by exactly the status bar height.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        backFrame.setPadding(0, statusBarHeight, 0, 0);

        // Bottom padding equals the navigation bar height only when a navigation bar view is found
        // in the decor view, otherwise 0, so the card ends above the bar without leaving an empty
        // gap.
        boolean isFullHeight = isNavigationBarShown();
        int buttomMargin = 0;
        if (isFullHeight) {
            // 获取NavigationBar的高度
            buttomMargin = StatusBarUtils.getNavigationBarHeight();
        }
        placeholder.setPadding(0,buttomMargin,0,0);

        // Profile values fall back to "" when missing, so the text views get empty text rather
        // than null; title is read through getString with no default given here.
        String name = (String) AppPreferences.getInstance().get("realname", "");
        String head = (String) AppPreferences.getInstance().get("head", "");
        String company = (String) AppPreferences.getInstance().get("company", "");
        String title = AppPreferences.getInstance().getString("title");
        // The "isCompany" preference decides the verification mark: v_blue when true, v_tri
        // otherwise or when unset.
        boolean isExpert = (boolean) AppPreferences.getInstance().get("isCompany",false);

        // Loads through the application context, and the same light grey colour fills the view
        // while loading and on failure, for example when the stored head URL is empty.
        Glide.with(LandemexApplication.getAppContext())
                .load(head)
                .placeholder(R.color.colorLightGrey)
                .error(R.color.colorLightGrey)
                .into(medalHead);

        if (isExpert) {
            expertBadge.setImageResource(R.drawable.v_blue);
        } else {
            expertBadge.setImageResource(R.drawable.v_tri);
        }

        medalName.setText(name);
        // Company and title are joined with two spaces, so a user with neither stored shows only
        // the separator.
        medalInfo.setText(company + "  " + title);

        medalData = (UserMedalBean) getIntent().getSerializableExtra("datas");
        if (medalData != null) {
            // Each entry is matched by its name, and names outside the four cases are skipped; a
            // row is only ever made visible here, never hidden, so a row with no progress keeps
            // the visibility the layout gives it.
            for (UserMedalBean.DataBean dataBean : medalData.getData()) {
                int doneNum;
                switch (dataBean.getName()) {
                    case "Contributor":
                        doneNum = AppUtils.parseInt(dataBean.getDoneNum());
                        if (doneNum > 0) {
                            contriLayout.setVisibility(View.VISIBLE);
                        }
                        // The tier comes from the count: above 99 is gold, 10 to 99 silver, 1 to 9
                        // bronze; for example doneNum 42 fails the first test, passes "> 9", and
                        // gets the silver contributor badge, while 0 or less sets no image.
                        if (doneNum > 99) {
                            contriImg.setImageResource(R.drawable.badge_contri_gold_big);
                        } else if (doneNum > 9) {
                            contriImg.setImageResource(R.drawable.badge_contri_silver_big);
                        } else if (doneNum > 0) {
                            contriImg.setImageResource(R.drawable.badge_contri_bronze_big);
                        }
                        break;
                    case "Sharer":
                        doneNum = AppUtils.parseInt(dataBean.getDoneNum());
                        if (doneNum > 0) {
                            shareLayout.setVisibility(View.VISIBLE);
                        }
                        if (doneNum > 99) {
                            shareImg.setImageResource(R.drawable.badge_share_gold_big);
                        } else if (doneNum > 9) {
                            shareImg.setImageResource(R.drawable.badge_share_silver_big);
                        } else if (doneNum > 0) {
                            shareImg.setImageResource(R.drawable.badge_share_bronze_big);
                        }
                        break;
                    // "WeMedia" progress fills the expert row and "Creator" progress fills the
                    // creator row with the video badge set, using the same 99/9/0 thresholds.
                    case "WeMedia":
                        doneNum = AppUtils.parseInt(dataBean.getDoneNum());
                        if (doneNum > 0) {
                            expertLayout.setVisibility(View.VISIBLE);
                        }
                        if (doneNum > 99) {
                            expertImg.setImageResource(R.drawable.badge_expert_gold_big);
                        } else if (doneNum > 9) {
                            expertImg.setImageResource(R.drawable.badge_expert_silver_big);
                        } else if (doneNum > 0) {
                            expertImg.setImageResource(R.drawable.badge_expert_bronze_big);
                        }
                        break;
                    case "Creator":
                        doneNum = AppUtils.parseInt(dataBean.getDoneNum());
                        if (doneNum > 0) {
                            creatorLayout.setVisibility(View.VISIBLE);
                        }
                        if (doneNum > 99) {
                            creatorImg.setImageResource(R.drawable.badge_video_gold_big);
                        } else if (doneNum > 9) {
                            creatorImg.setImageResource(R.drawable.badge_video_silver_big);
                        } else if (doneNum > 0) {
                            creatorImg.setImageResource(R.drawable.badge_video_bronze_big);
                        }
                        break;
                }
            }
        }
    }

    // The navigation bar is shown when the decor view holds a "navigationBarBackground" child
    private boolean isNavigationBarShown() {
        ViewGroup vp = (ViewGroup) getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // The id check skips children without an id, since getResourceEntryName throws
                // Resources.NotFoundException for an id that names no resource.
                if (vp.getChildAt(i).getId() != -1 && "navigationBarBackground".equals(getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The four share buttons differ only in the SHARE_MEDIA target; each takes the bitmap at click
     * time, so it shows the card as currently laid out, including badge rows made visible in
     * loadUserData.
     */
    private void bindClickListeners() {

        shareMedalBack.setOnClickListener(view -> finish());

        shareQq.setOnClickListener(view -> {
            ShareUtil.shareBitmapToPlatform(ShareMedalActivity.this,
                    BitmapUtils.viewToBitmap(container),
                    SHARE_MEDIA.QQ,"","badge");
            // Called as soon as shareBitmapToPlatform returns, not from any share-result callback
            // in this code.
            ShareUtil.reportShare();
        });

        shareWechat.setOnClickListener(view -> {
            ShareUtil.shareBitmapToPlatform(ShareMedalActivity.this,
                    BitmapUtils.viewToBitmap(container),
                    SHARE_MEDIA.WEIXIN,"","badge");
            ShareUtil.reportShare();
        });

        shareSina.setOnClickListener(view -> {
            ShareUtil.shareBitmapToPlatform(ShareMedalActivity.this,
                    BitmapUtils.viewToBitmap(container),
                    SHARE_MEDIA.SINA,"","badge");
            ShareUtil.reportShare();
        });

        shareCircle.setOnClickListener(view -> {
            ShareUtil.shareBitmapToPlatform(ShareMedalActivity.this,
                    BitmapUtils.viewToBitmap(container),
                    SHARE_MEDIA.WEIXIN_CIRCLE,"","badge");
            ShareUtil.reportShare();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_medal);

        initViews();
        loadUserData();
        bindClickListeners();

        View decorView = getWindow().getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw behind the status bar;
        // clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor apply, and a transparent colour lets the card show through.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        decorView.setSystemUiVisibility(option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
