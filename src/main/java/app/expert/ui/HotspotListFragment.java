/*
 * A list page in the hotspot section whose request depends on the tab's item name. Refresh resets
 * pageIndex to 1 and load-more pre-increments it. Both choose the request the same way: "热点", "推荐"
 * and "关注" each have their own endpoint and observer, and any other name loads by the item id. The
 * observers fill the fragment's items and adapter and lower pageIndex on failure. loadData only
 * triggers autoRefresh, so the first page always arrives through the refresh listener.
 */
package app.expert.ui;

import android.os.Bundle;

import com.landemex.android.Utils.ItemModels.ItemModel;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.api.ApiClient;

public class HotspotListFragment extends BaseListFragment {

    /**
     * The page last requested. It starts at 1, and observers lower it only while it is above 1, so
     * it never drops below 1.
     */
    int pageIndex = 1;

    public HotspotListFragment() {
    }

    public static HotspotListFragment newInstance(ItemModel hotspot) {
        Bundle args = new Bundle();
        HotspotListFragment fragment = new HotspotListFragment();
        // The model is stored as a Serializable under the "HOTSPOT" key.
        args.putSerializable("HOTSPOT", hotspot);
        fragment.setArguments(args);
        return fragment;
    }

    public String setupRecycler() {
        // Returns the tab's item name, the same string the listeners switch on.
        return hotspot.getItem();
    }

    public void loadHotspots(int page) {
        HotspotListObserver observer = new HotspotListObserver(this);
        ApiClient.getInstance().getHotspotPage(observer, page);
    }

    public void loadFollowed(int page) {
        // Only the followed observer is given the page, because it treats an empty page 1
        // differently from a later empty page.
        FollowedHotspotListObserver observer = new FollowedHotspotListObserver(this, page);
        ApiClient.getInstance().getFollowedHotspotPage(observer, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        hotspot.getItem();
    }

    public void loadRecommended(int page) {
        RecommendListObserver observer = new RecommendListObserver(this);
        ApiClient.getInstance().getRecommendedHotspotPage(observer, page);
    }

    @Override
    public void loadData() {
        // Starting a refresh calls the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();

    }

    @Override
    protected void initRefreshListeners() {
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            pageIndex = 1;
            switch (hotspot.getItem()) {
                case "热点":
                    loadHotspots(pageIndex);
                    break;
                case "推荐":
                    loadRecommended(pageIndex);
                    break;
                case "关注":
                    loadFollowed(pageIndex);
                    break;
                default:
                    // For any name other than the three fixed tabs, getItemid() chooses the
                    // category to load.
                    loadItems(pageIndex, hotspot.getItemid());
            }
        });

        // Load more
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout1 -> {
            // The page advances before the request is made, and the observers lower it again if
            // the request fails, so the next load-more asks for the failed page again.
            switch (hotspot.getItem()) {
                case "热点":
                    loadHotspots(++pageIndex);
                    break;
                case "推荐":
                    loadRecommended(++pageIndex);
                    break;
                case "关注":
                    loadFollowed(++pageIndex);
                    break;
                default:
                    loadItems(++pageIndex, hotspot.getItemid());
            }
        });
    }

    public void loadItems(int page, String item) {
        ItemListObserver observer = new ItemListObserver(this);
        ApiClient.getInstance().getHotspotPageByItem(observer, page, item);
    }
}
