/*
 * Refreshes a detail tab with the current video the first time that tab is selected after
 * switchVideo marks the tabs pending. Each flag is cleared once its fragment has been updated, so
 * later selections of the same tab do nothing.
 */
package com.landemex.android.VideoPage.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.video.detail.CommentFragment;
import app.video.detail.VideoIntroFragment;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoPageActivity activity;

    PageChangeListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {}

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void onPageSelected(int position) {
        // If no cached fragment is returned, both instanceof checks fail and the pending flag
        // stays set for a later selection.
        Fragment fragment = this.activity.pagerAdapter.getCachedFragment(position);
        if (fragment instanceof VideoIntroFragment && this.activity.listFragmentPending) {
            ((VideoIntroFragment)fragment).refreshVideo(this.activity.videoId);
            this.activity.listFragmentPending = false;
        } else if (fragment instanceof CommentFragment && this.activity.detailFragmentPending) {
            ((CommentFragment)fragment).setVideoId(this.activity.videoId);
            this.activity.detailFragmentPending = false;
        }
    }
}
