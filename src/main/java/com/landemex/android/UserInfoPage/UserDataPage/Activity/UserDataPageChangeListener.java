/*
 * Keeps the top share button's label in step with the pager: page 1 shows the badge-share text and
 * every other page shows the data-share text.
 */
package com.landemex.android.UserInfoPage.UserDataPage.Activity;

import android.support.v4.view.ViewPager;

/**
 * 页面切换
 */

class UserDataPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserMedalObserver owner;

    UserDataPageChangeListener(UserMedalObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            owner.activity.topButtonText.setText("徽章转发");
        } else {
            owner.activity.topButtonText.setText("数据转发");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
