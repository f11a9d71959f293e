/*
 * On each history page change, resets the activity to its non-edit controls. It hides the delete
 * button and divider when the newly selected fragment reports its empty view. It then calls
 * stopLoading() on every fragment the manager holds.
 */
package com.landemex.android.UserInfoPage.UserHistoryPage.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.history.view.BaseHistoryFragment;

import java.util.List;

/**
 * 历史记录页面切换
 */

class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserHistoryActivity activity;

    HistoryPageChangeListener(UserHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.deleteLayout.setVisibility(View.GONE);
        activity.line.setVisibility(View.VISIBLE);

        BaseHistoryFragment currentFragment = null;
        try {
            // Assumes the manager's fragment list is in pager order. A bad index or a wrong type
            // is caught here and leaves currentFragment null, so the controls stay visible.
            currentFragment = (BaseHistoryFragment) activity.getSupportFragmentManager().getFragments().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != currentFragment) {
            if (currentFragment.isShowingEmpty()) {
                activity.deleteButton.setVisibility(View.GONE);
                activity.line.setVisibility(View.GONE);
            }
        }

        // The raw-list cast is unchecked, so any fragment that is not a BaseHistoryFragment makes
        // this loop throw ClassCastException.
        for (BaseHistoryFragment fragment : (List<BaseHistoryFragment>) (List) activity.getSupportFragmentManager().getFragments()) {
            fragment.stopLoading();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
