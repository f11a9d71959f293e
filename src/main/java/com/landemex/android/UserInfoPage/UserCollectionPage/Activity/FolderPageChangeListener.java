/*
 * Resets UserCollectionActivity to browsing mode whenever a tab is selected. The delete entry and
 * divider reappear and the selection bar hides. Every list fragment is then set idle, so no page
 * stays in selection mode.
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.collection.fragment.BaseListFragment;

import java.util.List;

class FolderPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserCollectionActivity activity;

    FolderPageChangeListener(UserCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int positionL, float positionOffset, int positionOffsetPx) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.deleteLayout.setVisibility(View.GONE);
        activity.lineView.setVisibility(View.VISIBLE);

        BaseListFragment currentFragment;
        // The fragment is looked up by pager position in the fragment manager's list, which
        // assumes that list's order matches the tabs. Any failure, such as an index past the end,
        // leaves it null, and the delete entry then stays visible.
        try {
            currentFragment = (BaseListFragment) activity.getSupportFragmentManager().getFragments().get(position);
        } catch (Exception e) {
            e.printStackTrace();
            currentFragment = null;
        }

        // A page with no data has nothing to delete, so its delete entry and divider are hidden
        // again.
        if (currentFragment != null && currentFragment.isNoData()) {
            activity.deleteButton.setVisibility(View.GONE);
            activity.lineView.setVisibility(View.GONE);
        }

        for (BaseListFragment fragment : (List<BaseListFragment>) (List) activity.getSupportFragmentManager().getFragments()) {
            fragment.setAdapterIdle();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
