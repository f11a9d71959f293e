package com.landemex.android.HomePage.Activity;

/**
 * Guide to making a PPT video, which is done on the website.
 */
public class PPTIntroActivity extends IntroActivity {
    @Override
    String showIntro() {
        introText.setText("请使用PC网页版VideoPortal.example，登录后上传PPT并录制讲解，即可生成视频，审核通过后发布。");
        return "制作PPT视频";
    }
}
