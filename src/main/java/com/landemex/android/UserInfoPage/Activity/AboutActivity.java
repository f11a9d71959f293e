/*
 * Builds the about screen, which has a toolbar whose back icon finishes the activity, four setting
 * rows, and a label with the installed version. Three of the rows start the agreement, open-source
 * and policy screens. The update row instead calls AppVersion.checkUpdate with this activity. The
 * version label is filled once, in onCreate, from the package manager's record for the app's own
 * package.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.AgreementActivity;
import com.landemex.android.UserFunctionPage.PolicyActivity;
import com.landemex.android.Utils.Layout.MySettingItem;
import com.landemex.android.Utils.Utility.AppVersion;

public class AboutActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private MySettingItem aboutSetting;

    private TextView versionText;
    private MySettingItem openSourceItem;
    private MySettingItem updateItem;
    private MySettingItem privacyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Views are looked up only after setContentView, since before it findViewById finds
        // nothing.
        toolbar = (Toolbar) findViewById(R.id.toolbar_about);

        aboutSetting = (MySettingItem) findViewById(R.id.about_setting);
        versionText = (TextView) findViewById(R.id.about_version);
        openSourceItem = (MySettingItem) findViewById(R.id.about_open_source);
        updateItem = (MySettingItem) findViewById(R.id.about_update);
        privacyItem = (MySettingItem) findViewById(R.id.about_privacy);

        // The title is set before setSupportActionBar so the action bar built from the toolbar
        // shows it.
        toolbar.setTitle("关于");

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // The navigation listener is set after setSupportActionBar, which installs its own
        // navigation handling on the toolbar.
        toolbar.setNavigationOnClickListener(view -> finish());

        aboutSetting.setmOnMySettingItemClick(mySettingItem -> startActivity(new Intent(this, AgreementActivity.class)));

        openSourceItem.setmOnMySettingItemClick(mySettingItem -> startActivity(new Intent(this, OpenSourceActivity.class)));

        privacyItem.setmOnMySettingItemClick(mySettingItem -> startActivity(new Intent(this, PolicyActivity.class)));

        //获取版本
        PackageManager packageManager = this.getPackageManager();
        try {
            // Flag 0 asks only for the basic package info, which includes versionName. If the
            // lookup throws, the trace is printed and the label keeps the text from its layout.
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            String version = packageInfo.versionName;
            versionText.setText("版本号 " + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //查看新版本
        updateItem.setmOnMySettingItemClick(mySettingItem -> {
            // This is the only row that acts in place rather than opening another screen.
            AppVersion.checkUpdate(this);
        });


    }
}
