package com.landemex.android.HomePage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;

/**
 * A short guide page. Type 0 (the only one started) explains claiming a practitioner's page,
 * which starts from that page, so the button opens the practitioner search.
 */
public class IntroActivity extends AppCompatActivity {
    TextView introText;
    Button introButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        Toolbar toolbar = findViewById(R.id.toolbar_intro);
        introText = findViewById(R.id.intro_text);
        introButton = findViewById(R.id.intro_button);
        toolbar.setTitle(showIntro());
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Fills the text and button; returns the page title.
     */
    String showIntro() {
        introText.setText("在从业者搜索中找到您的主页，点击“认领”，再上传身份证明和工作证明。审核通过后，主页即归您维护。");
        showButton("去搜索", 3);
        return "认领主页";
    }

    /**
     * The button opens the search page on the given tab (1 hotspots, 2 videos, 3 practitioners).
     */
    final void showButton(String text, int searchType) {
        introButton.setText(text);
        introButton.setVisibility(View.VISIBLE);
        introButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchPageActivity.class);
            intent.putExtra("type", searchType);
            startActivity(intent);
        });
    }
}
