/*
 * Supplies the two pages of the question screen: position 0 is AskFragment and position 1 is
 * AnswerFragment. Page count and tab labels both come from titles. The adapter also remembers
 * whichever fragment the pager last made primary.
 */
package app.ask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.ask.fragment.AnswerFragment;
import app.ask.fragment.AskFragment;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment currentFragment;
    /**
     * Its length drives getCount, so adding a title without a matching case in getItem yields an
     * extra AskFragment page.
     */
    public static String[] titles = new String[]{"我的提问", "我的回答"};

    public QuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return AskFragment.newInstance();
            case 1:
                return AnswerFragment.newInstance();
        }
        // Any position other than 0 or 1 falls back to a new AskFragment.
        return AskFragment.newInstance();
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
        // Stored before the super call so getCurrentFragment reflects the visible page; it stays
        // null until the pager first sets a primary item.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
