/*
 * Keeps one shared set of four tab fragments in a single container and shows one at a time. The
 * first getInstance call adds all four and leaves only MainFragment visible. switchTo then hides
 * the rest and shows the chosen one. release drops the shared instance so that the next
 * getInstance call builds a new one.
 */
package com.landemex.android.Utils.Utility;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.expert.ui.ExpertFragment;
import app.expert.ui.HotFragment;
import app.expert.ui.MainFragment;
import app.expert.ui.UserCenterFragment;

import java.util.ArrayList;

public class FragmentSwitcher {

    private FragmentManager fragmentManager;

    private int containerId;

    private ArrayList<Fragment> fragments;

    private static FragmentSwitcher instance;

    private FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.containerId = containerId;
        this.fragmentManager = activity.getSupportFragmentManager();
        initFragments();
    }

    /**
     * Only the first call's activity and containerId are used. Later calls ignore their arguments
     * and return the existing instance until release() clears it.
     */
    public static FragmentSwitcher getInstance(FragmentActivity activity, int containerId) {
        if (instance == null) {
            instance = new FragmentSwitcher(activity, containerId);
        }
        return instance;
    }

    private void initFragments() {
        this.fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new HotFragment());
        fragments.add(new ExpertFragment());
        fragments.add(new UserCenterFragment());

        // All four fragments are added in one transaction, in list order, so switchTo indexes 0 to
        // 3 map to MainFragment, HotFragment, ExpertFragment and UserCenterFragment.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            ft.add(containerId, f);
            if (f != null && !(f instanceof MainFragment)) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void switchTo(int index) {
        // An index outside 0 to 3 throws IndexOutOfBoundsException before any transaction starts.
        Fragment f = fragments.get(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // The hiding runs in its own transaction, committed before this one shows the target.
        hideOthers(f);
        ft.show(f);
        ft.commitAllowingStateLoss();
    }

    private void hideOthers(Fragment f) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment ff : fragments) {
            if (ff != null && ff != f) {
                ft.hide(ff);
            }
        }
        // Committing with state loss allowed lets this run after the activity has saved its state;
        // those changes may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    public void release() {
        instance = null;
    }

}
