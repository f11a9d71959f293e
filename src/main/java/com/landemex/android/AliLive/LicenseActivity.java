/*
 * Activity that shows the license layout and closes through a back image. Its click listener is
 * built in the constructor, before onCreate, so it is ready when onCreate attaches it to the back
 * button.
 */
package com.landemex.android.AliLive;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.landemex.android.R;

public class LicenseActivity extends Activity {

    private ImageView backButton;
    View.OnClickListener backClickListener;

    public LicenseActivity(){
        this.backClickListener = new BackClickListener(this);
    }
    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        backButton = (ImageView)findViewById(R.id.iv_back);
        backButton.setOnClickListener(backClickListener);
    }
}
