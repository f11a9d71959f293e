/*
 * Supplies the user screen's two pages. Page 0 is a UserDataFragment, and page 1 is a
 * UserMedalFragment built from the bean given to the constructor. setPrimaryItem records whichever
 * fragment the pager last made primary, and getCurrentFragment hands it out.
 */
package app.user.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import app.user.fragment.UserDataFragment;
import app.user.fragment.UserMedalFragment;

import com.landemex.android.Utils.GsonBean.UserMedalBean;

/**
 * Two fixed pages. getCount and the titles both read from titles, so a new page needs a title
 * there and a matching case in getItem().
 */
public class UserMedalPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Public and static, so any change here reaches every adapter instance, and both getCount and
     * getPageTitle follow it.
     */
    public static String[] titles = new String[]{
            "我的数据",
            "我的徽章"
    };

    /**
     * Null until the pager first calls setPrimaryItem, then replaced on each call.
     */
    private Fragment currentFragment;

    private UserMedalBean medal;

    public UserMedalPagerAdapter(FragmentManager fm, UserMedalBean bean) {
        super(fm);
        medal = bean;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // FragmentStatePagerAdapter may drop a page's fragment and call getItem again, so
                // each call builds a new instance.
                return UserDataFragment.newInstance();
            case 1:
                return UserMedalFragment.newInstance(medal);
        }

        // Positions other than 0 and 1 get a new data page; with two titles, getCount keeps the
        // pager to positions 0 and 1.
        return UserDataFragment.newInstance();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
