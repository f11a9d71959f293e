/*
 * Supplies the two pages of the history screen, a video-history fragment and a hotspot-history
 * fragment, which getItem creates when the pager asks for them. Page titles come from the static
 * titles array. Each time setPrimaryItem reports the page now in front, the adapter keeps that
 * fragment, so getPrimaryFragment returns the visible page, or null before the first such call.
 */
package app.history.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import app.history.view.HotspotHistoryFragment;
import app.history.view.VideoHistoryFragment;

/**
 * Two fixed pages; getCount follows titles.length, so each new title needs a matching case in
 * getItem(int).
 */
public class HistoryPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment primaryFragment; // 当前选中的 Fragment

    /**
     * Public, static and not final: reassigning it changes the page count and titles for every
     * instance, and getPageTitle indexes it directly.
     */
    public static String[] titles = new String[]{"视频历史", "动态历史"};

    public HistoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return VideoHistoryFragment.newInstance();
            case 1:
                return HotspotHistoryFragment.newInstance();
            // Any position other than 0 or 1 yields another video page rather than null.
            default:
                return VideoHistoryFragment.newInstance();
        }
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
        primaryFragment = (Fragment) object; // 记录当前选中的 Fragment
        super.setPrimaryItem(container, position, object);
    }

    // 返回当前选中的 Fragment
    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }
}
