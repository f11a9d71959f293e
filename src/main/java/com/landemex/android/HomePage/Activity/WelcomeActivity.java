package com.landemex.android.HomePage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.AppPreferences;

import app.net.api.ApiClient;

/**
 * The launcher: checks the version, then logs in again with the stored login and opens
 * MainActivity. WelcomeVersionObserver calls enterApp and WelcomeLoginObserver calls
 * startMainDelayed.
 */
public class WelcomeActivity extends AppCompatActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ApiClient.getInstance().checkVersion(new WelcomeVersionObserver(this));
    }

    /**
     * "have_account" is set by every login. Without it the app opens logged out.
     */
    void enterApp() {
        if ((boolean) AppPreferences.getInstance().get("have_account", false)) {
            ApiClient.getInstance().appLogin(new WelcomeLoginObserver(this),
                    (String) AppPreferences.getInstance().get("telephone", ""),
                    (String) AppPreferences.getInstance().get("password", ""));
        } else {
            startMainDelayed();
        }
    }

    void startMainDelayed() {
        handler.postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // A refused login clears the task for AdActivity; MainActivity must not open after it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
