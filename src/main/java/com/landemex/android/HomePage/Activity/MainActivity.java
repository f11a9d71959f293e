package com.landemex.android.HomePage.Activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.PopupMenu;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.FragmentSwitcher;
import com.landemex.android.Utils.Utility.VideoPlayerManager;

import app.net.api.ApiClient;

/**
 * The home: the four tabs of FragmentSwitcher under a bottom bar, and the "+" PopupMenu.
 * R.id.full_screen takes the video player in landscape.
 */
public class MainActivity extends AppCompatActivity {

    private FragmentSwitcher fragmentSwitcher;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Every login, the tourist login and the logout end here: the client takes the stored token.
        ApiClient.getInstance().setToken((String) AppPreferences.getInstance().get("token", ""));
        fragmentSwitcher = FragmentSwitcher.getInstance(this, R.id.main_container);
        tabs = new TextView[]{findViewById(R.id.main_tab_video), findViewById(R.id.main_tab_hot),
                findViewById(R.id.main_tab_expert), findViewById(R.id.main_tab_user)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> switchTab(index));
        }
        findViewById(R.id.main_add).setOnClickListener(v -> PopupMenu.getInstance().show2(this, v));
        switchTab(0);
    }

    private void switchTab(int index) {
        fragmentSwitcher.switchTo(index);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#109EFF") : Color.GRAY);
        }
    }

    /**
     * The popup does not take focus, so back closes it here. In landscape back leaves the full
     * screen player.
     */
    @Override
    public void onBackPressed() {
        if (PopupMenu.getInstance().isShowing())
            PopupMenu.getInstance().dismiss();
        else if (VideoPlayerManager.getInstance().getPlayerView() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            VideoPlayerManager.getInstance().getPlayerView().getControlView().getOnBackClickListener().onClick();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        PopupMenu.getInstance().destroy();
        // The switcher is a singleton over this activity's fragment manager.
        fragmentSwitcher.release();
        super.onDestroy();
    }
}
