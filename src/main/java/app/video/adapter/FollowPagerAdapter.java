/*
 * Drives a ViewPager of expert lists: one fixed first tab plus the expert items read from
 * LocalDataStore, each page an ExpertListFragment made from its ItemInfo. Tabs are keyed by title.
 * notifyDataSetChanged gives each unseen title the next id and snapshots the title order, and
 * getItemId serves those ids. getItemPosition compares a page's title with that snapshot and with
 * the new list to keep, move or drop the page. setPrimaryItem remembers the page currently shown.
 */
package app.video.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.landemex.android.Utils.ItemModels.ItemInfo;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.expert.ui.BaseListFragment;
import app.expert.ui.ExpertListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowPagerAdapter extends FragmentPagerAdapter {
    public List<ItemInfo> items;
    /**
     * Ids start at 1 and only grow, so a 0 from getItemId means the title was never registered.
     */
    int nextItemId = 1;
    List<String> titles;
    private BaseListFragment primaryFragment;
    /**
     * Maps title to id. Entries are never removed, so a title that leaves and returns gets its old
     * id back, and two items with the same title share one id. FragmentPagerAdapter tags its
     * fragments with this id.
     */
    Map<String, Integer> itemIds;

    public FollowPagerAdapter(FragmentManager fm) {
        super(fm);
        itemIds = new HashMap<String, Integer>();
        titles = new ArrayList<>();
        items = new ArrayList<>();
        items.add(new ItemInfo("关注"));
        // notifyDataSetChanged gives every tab, the fixed one too, its id.
        List<ItemInfo> expertItems = LocalDataStore.getInstance().getExpertItems();
        if (!expertItems.isEmpty()) {
            items.addAll(expertItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list wholesale and tells the pager.
     */
    public void reload() {
        // A new list object replaces the old one, so code still holding the old public items
        // reference keeps seeing the previous tabs.
        items = new ArrayList<>();
        items.add(new ItemInfo("关注"));
        List<ItemInfo> expertItems = LocalDataStore.getInstance().getExpertItems();
        if (!expertItems.isEmpty()) {
            items.addAll(expertItems);
        }
        notifyDataSetChanged();
    }

    public BaseListFragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The fragment's getExpertItem() result is used as its title. Returns POSITION_NONE when that
     * title is gone, so the page is destroyed. Returns the new index when the title moved, and
     * POSITION_UNCHANGED otherwise.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        ExpertListFragment fragment = (ExpertListFragment) object;
        // While super.notifyDataSetChanged runs, titles still holds the previous tab order, so
        // currentIndex is the old position and index is the new one. Example: with old [F, A, B]
        // and new [F, B], B's page gets 2 and 1 and moves to 1, while A's page matches nothing.
        int currentIndex = titles.indexOf(fragment.getExpertItem());
        int page = getCount();
        int index = -1;
        for (int i = 0; i < page; i++) {
            CharSequence title = getPageTitle(i);
            if (title.equals(fragment.getExpertItem())) {
                index = i;
                break;
            }
        }
        if (index == -1 || index != currentIndex) {
            if (index == -1) {
                return POSITION_NONE;
            }
            return index;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public Fragment getItem(int position) {

        ItemInfo item = items.get(position);
        return ExpertListFragment.newInstance(item);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getItem();
    }

    @Override
    public void notifyDataSetChanged() {
        // Ids are registered before the pager is told, so getItemId can answer for every new
        // title.
        for (ItemInfo item : items) {
            if (!itemIds.containsKey(item.getItem())) {
                itemIds.put(item.getItem(), nextItemId++);
            }
        }
        super.notifyDataSetChanged();
        // The snapshot is refreshed only after the super call. Refreshing it first would make
        // every surviving page look unmoved in getItemPosition.
        titles.clear();
        int page = getCount();
        for (int i = 0; i < page; i++) {
            String title = (String) getPageTitle(i);
            titles.add(title);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stays null until the pager first reports a current page.
        primaryFragment = (BaseListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public long getItemId(int position) {
        // The title must be non-null; an unregistered title gives id 0.
        Integer id = itemIds.get(getPageTitle(position).toString());
        return id != null ? id : 0;
    }

}
