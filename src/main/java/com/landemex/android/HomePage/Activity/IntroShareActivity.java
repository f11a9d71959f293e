package com.landemex.android.HomePage.Activity;

/**
 * Guide to the sharing task.
 */
public class IntroShareActivity extends IntroActivity {
    @Override
    String showIntro() {
        introText.setText("打开视频、课程或动态，点击“分享”，分享到微信、朋友圈、QQ或微博，即可获得酷币奖励。");
        return "分享赚酷币";
    }
}
