/*
 * Settings screen that wires items for cache size and clearing, feedback, about, interest tags,
 * update check and logout. onCreate must call initViews before setupListeners, because initViews
 * finds every view, including the toolbar, that setupListeners uses. initViews also measures the
 * cache size on a background thread and sends it as a message with what 0 and a "size" bundle
 * entry to a CacheSizeHandler built for this activity. Logout clears the cache, sends the server
 * logout through LogoutObserver, then logs out of JMessageClient.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.im.android.api.JMessageClient;

import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.SelectInteretTagActivity;
import com.landemex.android.Utils.Layout.MySettingItem;
import com.landemex.android.Utils.Utility.AppVersion;
import com.landemex.android.Utils.Utility.CacheManager;
import com.xieyangzhe.utils.ToastUtils;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import app.net.api.ApiClient;

public class UserSettingActivity extends AppCompatActivity {

  MySettingItem cacheItem;
  private MySettingItem feedbackItem;
  private MySettingItem aboutItem;
  private MySettingItem interestTagItem;
  RelativeLayout logoutButton;
  private MySettingItem updateItem;
  private MySettingItem videoItem;
  private Toolbar toolbar;
  private Handler handler;

  private void initViews(){
    cacheItem=(MySettingItem)findViewById(R.id.user_setting_item_one);
    feedbackItem=(MySettingItem)findViewById(R.id.user_setting_item_two);
    aboutItem=(MySettingItem)findViewById(R.id.user_setting_item_three);
    logoutButton = findViewById(R.id.button_logout);
    interestTagItem = findViewById(R.id.user_setting_item_five);
    updateItem = findViewById(R.id.user_setting_item_six);
    videoItem = findViewById(R.id.user_setting_item_four);
    // This is placeholder text. The measured size is delivered later through the handler.
    cacheItem.setRightText("设置");

    // The handler is created before the thread starts because the thread reads this field.
    handler = new CacheSizeHandler(this);

    // The size is measured off the main thread. An exception is only printed, and no message is
    // sent.
    new Thread(() -> {
      try {
        String size = CacheManager.getCacheSize();
        Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("size", size);
        msg.setData(bundle);
        handler.sendMessage(msg);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }).start();
    //toolbar
    toolbar=findViewById(R.id.toolbar_user_setting);
  }

  private void setupListeners() {
    toolbar.setTitle("设置");
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.back);
    toolbar.setNavigationOnClickListener(v -> finish());

    // Confirming clears the cache synchronously, then reads the size again to show it. If reading
    // the size fails, the failure toast is shown instead.
    cacheItem.setmOnMySettingItemClick(v -> new DialogHelper.Builder(UserSettingActivity.this).setMessage("确定清除缓存？")
        .setPositiveButton("确定", (DialogActionListener) dialog -> {
          // clear cache
          CacheManager.clearCache();
          try {
            cacheItem.setRightText(CacheManager.getCacheSize());
            ToastUtils.showToast("清空缓存成功");
          } catch (Exception e) {
            ToastUtils.showToast("清空缓存失败");
            e.printStackTrace();
          }
        })
        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
        .create()
        .show());
    aboutItem.setmOnMySettingItemClick(v -> startActivity(new Intent(UserSettingActivity.this, AboutActivity.class)));
    feedbackItem.setmOnMySettingItemClick(v -> startActivity(new Intent(UserSettingActivity.this, UserFeedbackActivity.class)));

    // Order on confirm: clear the cache, then start the server logout, whose start-up exceptions
    // are only printed. JMessageClient.logout runs whether or not that threw.
    logoutButton.setOnClickListener(v -> new DialogHelper.Builder(UserSettingActivity.this).setMessage("确定退出吗？")
        .setPositiveButton("确定", (DialogActionListener) dialog -> {
          // clear cache
          CacheManager.clearCache();

          try {
            logout();
          } catch (Exception e) {
            e.printStackTrace();
          }

          //jmessage logout
          JMessageClient.logout();
        })
        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
        .create()
        .show());

    updateItem.setmOnMySettingItemClick(v -> AppVersion.checkUpdate(UserSettingActivity.this));

    interestTagItem.setmOnMySettingItemClick(v -> {
      Intent intent = new Intent(this, SelectInteretTagActivity.class);
      // The "stay" extra is passed as true; how it is used is up to SelectInteretTagActivity.
      intent.putExtra("stay", true);
      startActivity(intent);
    });

    // The video item is hidden here, but its listener, which shows the layout_video_paid content
    // in a dialog, is still attached.
    videoItem.setVisibility(View.GONE);
    videoItem.setmOnMySettingItemClick(v -> {
      LinearLayout layout =
          (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_video_paid, null, false);
      new DialogHelper.Builder(this).setPositiveButton("去观看", (DialogActionListener) Dialog::dismiss).setContentView(layout).create().show();
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This flag makes the window responsible for drawing the system bar backgrounds.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    //设置我们的Activity内容
    setContentView(R.layout.activity_user_setting);
    //对控件进行初始化操作
    initViews();
    //对控件进行友好化的设计操作
    setupListeners();
  }

  /**
   * Only starts the request; its result is handled by a new LogoutObserver.
   */
  private void logout() {
    LogoutObserver observer = new LogoutObserver(this);
    ApiClient.getInstance().logout(observer);
  }
}
