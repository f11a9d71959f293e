/*
 * Drives a ViewPager of video lists: three fixed tabs followed by the course items read from
 * LocalDataStore, each page a VideoListFragment made from its SelectableItem and the adapter's
 * context. Pages are identified by title. notifyDataSetChanged gives each unseen title the next id
 * and records the title order, and getItemId returns those ids to FragmentPagerAdapter.
 * getItemPosition checks a page's title against the recorded order and the current one to keep,
 * move or drop it. The page the pager marks current is kept for getPrimaryFragment.
 */
package app.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.expert.ui.VideoListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTabPagerAdapter extends FragmentPagerAdapter {
    public List<SelectableItem> items;
    /**
     * Ids start at 1 and only grow. The three fixed tabs take 1 to 3 in the constructor, and each
     * new course title takes the next number.
     */
    int nextItemId = 1;
    /**
     * Maps title to id and is never pruned. A course that disappears and comes back keeps its id,
     * and two items with the same title share one.
     */
    Map<String, Integer> itemIds;
    List<String> titles;
    private Context context;
    private VideoListFragment primaryFragment;

    public VideoTabPagerAdapter(FragmentManager fm, Activity context) {
        super(fm);
        this.context = context;
        itemIds = new HashMap<>();
        titles = new ArrayList<>();
        items = new ArrayList<>();
        items.add(new SelectableItem("关注"));
        items.add(new SelectableItem("推荐"));
        items.add(new SelectableItem("最新"));
        // notifyDataSetChanged gives every tab, the fixed ones too, its own id.
        List<SelectableItem> courseItems = LocalDataStore.getInstance().getCourseItems();
        if (!courseItems.isEmpty()) {
            items.addAll(courseItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in a fresh list and notifies the pager.
     */
    public void reload() {
        // Because the public items field is replaced rather than cleared, any outside reference to
        // the old list keeps the previous tabs.
        items = new ArrayList<>();
        items.add(new SelectableItem("关注"));
        items.add(new SelectableItem("推荐"));
        items.add(new SelectableItem("最新"));
        List<SelectableItem> courseItems = LocalDataStore.getInstance().getCourseItems();
        if (!courseItems.isEmpty()) {
            items.addAll(courseItems);
        }
        notifyDataSetChanged();
    }


    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        VideoListFragment fragment = (VideoListFragment) object;
        fragment.getItemName();
        // getItemName() supplies the page's title. Example: with recorded [F1, F2, F3, A, B] and
        // new [F1, F2, F3, B], B's page has currentIndex 4 and index 3, so it moves to 3. A's page
        // matches nothing and returns POSITION_NONE, so the pager destroys it.
        int currentIndex = titles.indexOf(fragment.getItemName());
        int page = getCount();
        int index = -1;
        for (int i = 0; i < page; i++) {
            CharSequence title = getPageTitle(i);
            if (title.equals(fragment.getItemName())) {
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
    public CharSequence getPageTitle(int position) {
        return items.get(position).getItem();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void notifyDataSetChanged() {
        for (SelectableItem item : items) {
            if (!itemIds.containsKey(item.getItem())) {
                itemIds.put(item.getItem(), nextItemId++);
            }
        }
        // Ids are filled before the pager is told and titles after. getItemPosition, which the
        // pager calls during this step, therefore still sees the old order in titles.
        super.notifyDataSetChanged();
        titles.clear();
        int page = getCount();
        for (int i = 0; i < page; i++) {
            String title = (String) getPageTitle(i);
            titles.add(title);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only creates VideoListFragment pages. Stays null until
        // the pager first sets a current page.
        primaryFragment = (VideoListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public long getItemId(int position) {
        Integer id = itemIds.get(getPageTitle(position).toString());
        // A title that was never registered gives 0.
        return id != null ? id : 0;
    }

    @Override
    public Fragment getItem(int position) {
        SelectableItem item = items.get(position);
        // The context handed in at construction is passed to every fragment created.
        return VideoListFragment.newInstance(item, context);
    }
}
