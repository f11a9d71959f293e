/*
 * Shows the user's contributed videos in a tab layout and view pager, and offers a menu for adding
 * videos. On create it loads the contributions through UserContributionObserver, and a tap on the
 * error page loads them the same way. When the upload screen, started with request code 1000,
 * returns result code 666666, the list is refreshed through ContributionObserver, which passes the
 * data to the attached ReviewingFragment instances. The tab layout, pager, loading dialog and
 * error page are package-private so those observers can reach them.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.landemex.android.HomePage.Activity.PPTIntroActivity;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.SubmitVideoActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;

import app.net.api.ApiClient;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.list.ListDialog;
import app.widget.dialog.list.MenuItem;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Contribution page activity is used to show all contributed videos.
 */
public class UserContributionActivity extends AppCompatActivity {

  // Toolbar
  private Toolbar toolbar;

  // Tab layout.
  SlidingTabLayout tabLayout;

  // View pager.
  ViewPager viewPager;

  // Loading dialog
  LoadingDialog progressDialog;

  // Error page layout.
  ConstraintLayout errorLayout;

  // Add video layout.
  private LinearLayout addVideoLayout;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both codes must match; any other result, including a cancelled upload screen, leaves the
    // list as it is.
    if (requestCode == 1000 && resultCode == 666666) {
      // Refresh my contributions.
      refreshContributions();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_contribution);
    findViews();
    setupListeners();
    // Views are bound and listeners set before the first load request goes out.
    loadContributions();
  }

  @Override
  protected void onResume() {
    // Nothing is reloaded here, so coming back from the add-video screens refreshes the list only
    // through onActivityResult.
    super.onResume();
  }

  /**
   * Gets all contributed videos from server.
   */
  private void loadContributions() {
    // Sends a request for accessing all contributed videos.
    UserContributionObserver contributionObserver = new UserContributionObserver(this);
    ApiClient.getInstance().getMyContributedVideos(contributionObserver);
  }

  /**
   * Sets listener for each function.
   */
  private void setupListeners() {
    // Sets title bar.
    toolbar.setTitle("我的视频");
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.back);
    // Back only finishes this activity.
    toolbar.setNavigationOnClickListener((v) -> finish());

    // Sets retry listener for error page.
    errorLayout.setOnClickListener((v) -> loadContributions());

    // Sets view pager properties.
    viewPager.setOffscreenPageLimit(5);

    // Add new video layout.
    addVideoLayout.setOnClickListener((v) -> {
      // The item click handler maps positions 0, 1 and 2 to these entries in this order, so
      // reordering the entries means updating the position checks below.
      List pop_badge_menu = new ArrayList<>();
      pop_badge_menu.add(new MenuItem(R.drawable.icon_make_video, "制作PPT视频"));
      pop_badge_menu.add(new MenuItem(R.drawable.icon_upload_video, "上传视频"));
      pop_badge_menu.add(new MenuItem(R.drawable.zk_icon_record, "录制视频"));
      ListDialog.Builder builder = new ListDialog.Builder(UserContributionActivity.this);
      builder.setItems(pop_badge_menu).setOnItemClickListener((position, dialog) -> {
        // Actions when item is selected.
        if (position == 0) {
          // The dialog is dismissed before the PPT intro screen starts.
          dialog.dismiss();
          Intent ppt_i = new Intent(UserContributionActivity.this, PPTIntroActivity.class);
          startActivity(ppt_i);
        }
        if (position == 1) {
          dialog.dismiss();
          Intent submit_video = new Intent(UserContributionActivity.this,
              SubmitVideoActivity.class);
          // Only this entry uses startActivityForResult with code 1000, so only it can trigger the
          // refresh in onActivityResult.
          startActivityForResult(submit_video, 1000);
        }
        if (position == 2) {
          dialog.dismiss();
          // The tourist flag defaults to false, so a missing flag counts as logged in; only the
          // record entry checks it.
          boolean inTouristState = (boolean) AppPreferences.getInstance().get(
              "tourist", false);
          if (inTouristState) {
            new DialogHelper.Builder(UserContributionActivity.this)
                .setMessage("游客状态不能上传视频")
                .setPositiveButton("去登录",
                    (DialogActionListener) actionDialog -> {
                      // The positive button opens phone login in place of the record screen.
                      Intent i = new Intent(UserContributionActivity.this, PhoneLoginActivity.class);
                      startActivity(i);
                    })
                .setNegativeButton("取消", (DialogButtonListener) promptDialog -> promptDialog.dismiss())
                .create()
                .show();
            // Ends the click handler, so a tourist never reaches the record screen.
            return;
          }
          Intent submitVideo = new Intent(UserContributionActivity.this,
              SubmitVideoActivity.class);
          // Opens the same SubmitVideoActivity with recordShow set, but without a request code, so
          // finishing it does not trigger a refresh.
          submitVideo.putExtra("recordShow", true);
          startActivity(submitVideo);
        }
      }).create().show();
    });
  }

  /**
   * Refresh all contributions.
   */
  private void refreshContributions() {
    // Uses ContributionObserver, which refreshes ReviewingFragment instances, instead of the
    // observer used for the first load.
    ContributionObserver userContributionObserver = new ContributionObserver(this);
    ApiClient.getInstance().getMyContributedVideos(userContributionObserver);
  }

  private void findViews() {
    toolbar = findViewById(R.id.toolbar_user_contribution);
    tabLayout = findViewById(R.id.user_contribution_page_title);
    viewPager = findViewById(R.id.vp_user_contribution_page);
    errorLayout = findViewById(R.id.user_contribution_error);
    addVideoLayout = findViewById(R.id.user_video_button_top);
    // Created here; ContributionObserver shows and dismisses it.
    progressDialog = new LoadingDialog(this, R.style.CustomDialog);
  }
}
