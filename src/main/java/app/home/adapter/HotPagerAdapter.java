/*
 * Supplies the four search result tabs for one keyword. Each position builds a new fragment for
 * hot items, videos, experts or resources, titled from pageTitles. Fragments receive the keyword
 * held at the moment they are built.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.search.fragment.SearchExpertFragment;
import app.search.fragment.SearchHotFragment;
import app.search.fragment.SearchResourceFragment;
import app.search.fragment.SearchVideoFragment;

public class HotPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The order must match the cases in getItem(): 0 hot, 1 video, 2 expert, 3 resource. getCount is
     * this array's length.
     */
    private static final String[] pageTitles = {"动态","视频","从业者","资源"};
    private String keyword;
    private Context context;
    public HotPagerAdapter (FragmentManager fm, String keyword, Activity activity){
        super(fm);
        this.context = activity;
        this.keyword = keyword;
    }

    /**
     * Returns the array itself, not a copy, so changes made by a caller alter the tab titles.
     */
    public static String[] getPageTitles(){
        return pageTitles;
    }

    public String getKeyword(){
        return keyword;
    }
    @Override
    public int getCount(){
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position){
        return pageTitles[position];
    }

    /**
     * Only fragments built after this call see the new keyword; ones already made keep the value
     * they were given.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
    @Override
    public Fragment getItem(int position){
        switch (position) {
            case 0:
                return SearchHotFragment.newInstance(keyword);
            case 1:
                // Only the video fragment also receives the context, which is the Activity passed
                // to the constructor.
                return SearchVideoFragment.newInstance(keyword,context);
            case 2:
                return SearchExpertFragment.newInstance(keyword);
            case 3:
                return SearchResourceFragment.newInstance(keyword);
            default:
                // getCount is fixed at 4, so the pager asks only for positions 0 to 3; any other
                // index falls back to the video tab.
                return SearchVideoFragment.newInstance(keyword,context);
        }
    }
}
