package com.landemex.android.HomePage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;

/**
 * Where an expired login lands (WelcomeLoginObserver): log in again, or skip to the home logged
 * out.
 */
public class AdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        findViewById(R.id.ad_login).setOnClickListener(v -> startActivity(new Intent(this, PhoneLoginActivity.class)));
        findViewById(R.id.ad_skip).setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
