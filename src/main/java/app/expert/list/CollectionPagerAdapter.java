/*
 * Supplies the three pages of a tabbed collection screen as fragments, and each one gets the user
 * id given to the constructor. TAB_TITLES fixes the page count and the titles, and getItem builds
 * a new fragment for a position. setPrimaryItem records the fragment the pager currently shows, so
 * getCurrentFragment can return it.
 */
package app.expert.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.collection.fragment.CourseCollectionFragment;
import app.collection.fragment.HotspotCollectionFragment;
import app.collection.fragment.VideoCollectionFragment;

public class CollectionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getCount and getPageTitle both read this array, so its order must match getItem(int).
     */
    public static String[] TAB_TITLES = new String[]{"视频收藏", "动态收藏", "课程收藏"};
    public String userId;
    private Fragment currentFragment;

    public CollectionPagerAdapter(FragmentManager fm, String userId) {
        super(fm);
        this.userId = userId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                VideoCollectionFragment fragment = VideoCollectionFragment.newInstance();
                // The video page takes the user id through its keyword field, not a userId field.
                fragment.keyword = userId;
                return fragment;
            case 1:
                HotspotCollectionFragment fragment2 = HotspotCollectionFragment.newInstance();
                fragment2.userId = userId;
                return fragment2;
            case 2:
                CourseCollectionFragment fragment1 = CourseCollectionFragment.newInstance();
                fragment1.userId = userId;
                return fragment1;
            // getCount returns 3, so the pager never asks for this position; any other index falls
            // back to the same page type as position 1.
            default:
                HotspotCollectionFragment fragment3 = HotspotCollectionFragment.newInstance();
                fragment3.userId = userId;
                return fragment3;
        }

    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before delegating, so getCurrentFragment matches the page the pager has just
        // made primary. It returns null until the pager first calls this.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
