package com.landemex.android.HomePage.Activity;

/**
 * Guide to paid questions; questions are asked from a practitioner's page.
 */
public class IntroAskActivity extends IntroActivity {
    @Override
    String showIntro() {
        introText.setText("找到想请教的从业者，在其主页点击“提问”，写下问题（可附3张图片）并设置酷币悬赏。对方回答后您会收到通知，可在“我的提问”中查看。");
        showButton("找从业者", 3);
        return "付费提问";
    }
}
