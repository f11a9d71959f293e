/*
 * Supplies three pager tabs, each a fragment built from the same contribution bean, with titles
 * taken from TITLES in the same order as the positions in getItem.
 */
package ui.contribution.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.landemex.android.Utils.GsonBean.UserContributionBean;

import user.contribution.ui.NotPassFragment;
import user.contribution.ui.OnlineFragment;
import user.contribution.ui.ReviewingFragment;

public class ContributionPagerAdapter extends FragmentStatePagerAdapter {

    private UserContributionBean contribution;

    /**
     * Its length sets the tab count, and its order must match the positions handled in getItem.
     */
    public static String[] TITLES = {"审核中", "已上线", "未通过"};

    public ContributionPagerAdapter(FragmentManager fm, UserContributionBean contribution) {
        super(fm);
        this.contribution = contribution;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return ReviewingFragment.newInstance(contribution);
            case 1:
                return OnlineFragment.newInstance(contribution);
            case 2:
                return NotPassFragment.newInstance(contribution);
        }
        // Any position outside 0 to 2 falls back to the first tab's fragment.
        return ReviewingFragment.newInstance(contribution);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so a position past its end throws
        // ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
