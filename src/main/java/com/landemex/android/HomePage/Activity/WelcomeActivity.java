package com.landemex.android.HomePage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.StringUtils;

import app.net.api.ApiClient;

/**
 * The launcher: checks the version, then logs in again with the stored login and opens
 * MainActivity. WelcomeVersionObserver calls enterApp; WelcomeLoginObserver and
 * WelcomeTouristObserver call startMainDelayed.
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
     * A user still logged in with a stored password logs in again, and one logged in by SMS code
     * keeps the stored token. A logged-out user enters as a tourist.
     */
    void enterApp() {
        String password = (String) AppPreferences.getInstance().get("password", "");
        if ((boolean) AppPreferences.getInstance().get("login_status", false) && !StringUtils.isEmpty(password)) {
            ApiClient.getInstance().appLogin(new WelcomeLoginObserver(this),
                    (String) AppPreferences.getInstance().get("telephone", ""), password);
        } else if ((boolean) AppPreferences.getInstance().get("login_status", false)) {
            startMainDelayed();
        } else {
            ApiClient.getInstance().touristLogin(new WelcomeTouristObserver(this), "", "");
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
