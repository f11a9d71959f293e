/*
 * Drives a ViewPager of hotspot lists: three fixed tabs followed by the hotspot items read from
 * LocalDataStore, each page a HotspotListFragment built from its ItemModel. Pages are identified
 * by title. notifyDataSetChanged hands each unseen title the next id and records the title order,
 * and getItemId returns those ids to FragmentPagerAdapter. getItemPosition matches a page's title
 * against the recorded order and the current one. The page the pager marks as current is kept for
 * getPrimaryFragment.
 */
package app.video.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.landemex.android.Utils.ItemModels.ItemModel;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.expert.ui.BaseListFragment;
import app.expert.ui.HotspotListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotTabPagerAdapter extends FragmentPagerAdapter {
    public List<ItemModel> items;
    /**
     * Example: a fresh adapter with the three fixed tabs and stored items X and Y gives ids 1 to
     * 5. A later reload that drops Y and adds Z gives Z id 6, while Y keeps 5 in the map.
     */
    int nextItemId = 1;
    /**
     * Maps title to id and is never pruned, so returning titles keep their ids and equal titles
     * share one.
     */
    Map<String, Integer> itemIds;
    List<String> titles;
    private BaseListFragment primaryFragment;

    public HotTabPagerAdapter(FragmentManager fm) {
        super(fm);
        itemIds = new HashMap<String, Integer>();
        titles = new ArrayList<>();
        items = new ArrayList<>();
        items.add(new ItemModel("关注"));
        items.add(new ItemModel("推荐"));
        items.add(new ItemModel("热点"));
        // notifyDataSetChanged fills ids and titles, for the fixed tabs too.
        List<ItemModel> hotspotItems = LocalDataStore.getInstance().getHotspotItems();
        if (!hotspotItems.isEmpty()) {
            items.addAll(hotspotItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from scratch and notifies the pager.
     */
    public void reload() {
        // The fixed tabs are recreated here too. Since ids are keyed by title, they keep the ids 1
        // to 3 given in the constructor.
        items = new ArrayList<>();
        items.add(new ItemModel("关注"));
        items.add(new ItemModel("推荐"));
        items.add(new ItemModel("热点"));
        List<ItemModel> hotspotItems = LocalDataStore.getInstance().getHotspotItems();
        if (!hotspotItems.isEmpty()) {
            items.addAll(hotspotItems);
        }
        notifyDataSetChanged();
    }

    public BaseListFragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        HotspotListFragment fragment = (HotspotListFragment) object;
        fragment.setupRecycler();
        // The fragment's title comes from setupRecycler(). titles still holds the order from
        // before this change while the pager re-checks its pages, so currentIndex is the old
        // position and index is the new one. No match returns POSITION_NONE, a different index
        // moves the page, and the same index keeps it.
        int currentIndex = titles.indexOf(fragment.setupRecycler());
        int page = getCount();
        int index = -1;
        for (int i = 0; i < page; i++) {
            CharSequence title = getPageTitle(i);
            if (title.equals(fragment.setupRecycler())) {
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
        ItemModel itemModel = items.get(position);
        return HotspotListFragment.newInstance(itemModel);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getItem();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void notifyDataSetChanged() {
        for (ItemModel item : items) {
            if (!itemIds.containsKey(item.getItem())) {
                itemIds.put(item.getItem(), nextItemId++);
            }
        }
        // The pager is told after the ids exist and before titles is refreshed. getItemPosition
        // depends on this order to see both the old and new positions.
        super.notifyDataSetChanged();
        titles.clear();
        int page = getCount();
        for (int i = 0; i < page; i++) {
            String title = (String) getPageTitle(i);
            titles.add(title);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Assumes every page is a BaseListFragment. Stays null until the pager first sets a
        // current page.
        primaryFragment = (BaseListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public long getItemId(int position) {
        Integer id = itemIds.get(getPageTitle(position).toString());
        // Titles that were never registered map to 0.
        return id != null ? id.longValue() : 0L;
    }
}
