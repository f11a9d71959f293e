/*
 * Shows the user home screen by inflating activity_user_home and adds no behaviour beyond that.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.landemex.android.R;

public class UserHomeActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
    }
}
