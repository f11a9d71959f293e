/*
 * Reacts to page changes in SearchPageActivity's ViewPager. It finds the matching fragment among
 * those in the activity's fragment manager and asks it to refresh: page 0 maps to the hot
 * fragment, page 1 to video, page 3 to resources, and every other index to experts. Any page other
 * than 1 then pauses each SearchVideoFragment's player. Scroll callbacks are ignored.
 */
package com.landemex.android.SearchPage.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import app.search.fragment.SearchExpertFragment;
import app.search.fragment.SearchHotFragment;
import app.search.fragment.SearchResourceFragment;
import app.search.fragment.SearchVideoFragment;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchPageActivity activity;

    PagerPageChangeListener(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fragments are found by instanceof over all attached fragments. If several instances of a
        // type are attached, each one is refreshed; if none is, nothing happens.
        if (position == 0) {
            for (Fragment fragment : activity.fragmentManager.getFragments()) {
                if (fragment instanceof SearchHotFragment) {
                    SearchHotFragment searchHotFragment = (SearchHotFragment) fragment;
                    Log.d("SearchPageActivity287", "onPageSelected:");
                    searchHotFragment.refreshOnResume();
                }
            }
        } else if (position == 1) {
            for (Fragment fragment : activity.fragmentManager.getFragments()) {
                if (fragment instanceof SearchVideoFragment) {
                    SearchVideoFragment searchHotFragment = (SearchVideoFragment) fragment;
                    Log.d("SearchPageActivity295", "onPageSelected:");
                    searchHotFragment.refreshIfNeeded();
                }
            }
        } else if (position == 3) {
            for (Fragment fragment : activity.fragmentManager.getFragments()) {
                if (fragment instanceof SearchResourceFragment) {
                    Log.d("SearchPageActivity311", "onPageSelected:");
                    ((SearchResourceFragment) fragment).refreshOnResume();
                }
            }
        } else {
            for (Fragment fragment : activity.fragmentManager.getFragments()) {
                if (fragment instanceof SearchExpertFragment) {
                    SearchExpertFragment searchHotFragment = (SearchExpertFragment) fragment;
                    Log.d("SearchPageActivity303", "onPageSelected:");
                    searchHotFragment.refreshIfNeeded();
                }
            }
        }

        // leaving the video page pauses its player
        if (position != 1) {
            // Runs on every selection other than page 1, whichever page was showing before. It
            // scans getSupportFragmentManager() directly.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchVideoFragment) {
                    SearchVideoFragment searchHotFragment = (SearchVideoFragment) fragment;
                    searchHotFragment.pausePlayer();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
