/*
 * Builds the four tabs of an expert page: home, videos, updates, and team or colleagues. The
 * constructor fixes the tab titles, and getItem creates a new fragment for a position when the
 * pager asks for one. setPrimaryItem records the fragment on screen so that getCurrentFragment can
 * return it.
 */
package app.expert.follow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.expert.page.ExpertHomeFragment;
import app.expert.page.ExpertHotFragment;
import app.expert.page.ExpertTeamFragment;
import app.expert.page.ExpertVideoFragment;

import java.util.ArrayList;

/**
 * 专家主页Pager Adapter
 */

public class ExpertPagerAdapter extends FragmentStatePagerAdapter {
    private String expertId;
    private String userId;
    private Context context;
    private Fragment currentFragment;
    public ArrayList<String> titles = new ArrayList<>();

    public ExpertPagerAdapter(FragmentManager fm, String userId, Context context, String expertId, boolean isExpert, String hotCount,String videoCount,String subscribeCount) {
        super(fm);
        this.userId = userId;
        this.context = context;
        this.expertId = expertId;
        titles.add("主页");
        // A count of "0" is left out: videoCount "12" gives 视频12 and "0" gives 视频. Each count
        // string must be non-null, because equals is called on it.
        titles.add("视频" + (videoCount.equals("0") ? "" : videoCount));
        titles.add("动态" + (hotCount.equals("0") ? "" : hotCount));
        // Only the label differs; getItem returns ExpertTeamFragment at position 3 either way.
        if (isExpert) {
            titles.add("团队" + (subscribeCount.equals("0") ? "" : subscribeCount));
        } else {
            titles.add("同事" + (subscribeCount.equals("0") ? "" : subscribeCount));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 follow the order of titles. Home is built from userId and the other
        // tabs from expertId.
        switch (position) {
            case 0:
                return ExpertHomeFragment.newInstance(userId, context);
            case 1:
                return ExpertVideoFragment.newInstance(expertId);
            case 2:
                return ExpertHotFragment.newInstance(expertId);
            case 3:
                return ExpertTeamFragment.newInstance(expertId);
            default:
                return ExpertHomeFragment.newInstance(userId, context);
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this with the fragment now shown; getCurrentFragment returns null until
        // the first call.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
