package app.collection.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.expert.list.HotHistoryAdapter;
import app.net.api.ApiClient;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.HotspotCollectionBean;
import com.landemex.android.Utils.GsonBean.UncollectHotspotBean;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <p>Description:The collection page to display collected hotspots. The main functions are as follow:</p>
 * 1) get all collected hotspots from the Internet by the given user ID;
 * 2) pull down to refresh the list;
 * 3) pull up to load more hotspots;
 * 4) remove some or all hotspots by user's choice.
 */
public class HotspotCollectionFragment extends BaseListFragment {
    public String userId;

    /**
     * Set only after a successful delete. The hotspot observer clears it after hiding the
     * activity's edit controls.
     */
    boolean needRefresh = false;

    HotHistoryAdapter adapter;
    List<HotspotCollectionBean.DataBean> hotspotList;
    /**
     * The latest page alone, kept apart from the accumulated hotspotList.
     */
    List<HotspotCollectionBean.DataBean> latestData;

    public static HotspotCollectionFragment newInstance() {
        return new HotspotCollectionFragment();
    }

    private void removeHotspotCollections() {

        Observer<CollectionBean> observer = new HotspotCollectionDeleteObserver(this);
        // Clears all hotspot collections of userId, regardless of selection.
        ApiClient.getInstance().clearCollection(observer, userId, "hotspot");
    }

    private void loadHotspotList() {
        Observer<HotspotCollectionBean> observer = new HotspotCollectionObserver(this);

        ApiClient.getInstance().getCollectedHotspots(observer, pageIndex, userId);
    }

    @Override
    public int getItemCount() {
        // Counts selected hotspot IDs. Returns 0 before onCreateView creates the adapter.
        return adapter == null ? 0 : adapter.getSelectedHids().size();
    }

    @Override
    public void setAdapterIdle() {
        adapter.setSelectionMode(false);
    }

    @Override
    public void setAdapterBusy() {
        adapter.setSelectionMode(true);
    }

    @Override
    public void clearCollections() {
        removeHotspotCollections();
        // Selection mode ends immediately, without waiting for the reply.
        adapter.setSelectionMode(false);
    }

    @Override
    public void deleteSelected() {
        // Only the selected IDs are removed, and selection mode ends once the request starts.
        removeHotspots(adapter.getSelectedHids());
        adapter.setSelectionMode(false);
    }

    /**
     * Create the view of this collection page. This includes 2 parts:
     * 1) initialize the view fields (RecyclerView, RefreshLayout and the state layouts)
     *
     * 2) add the listeners; the listeners are
     *    2.1) pulling down the list refreshes the data;
     *    2.2) pulling up the list loads the next page;
     *    2.3) clicking the error view reloads the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_collection, container, false);

        recyclerView = view.findViewById(R.id.hot_collection_container);
        refreshLayout = view.findViewById(R.id.hot_collection_layout);

        holderLayout = view.findViewById(R.id.hot_collection_holder);
        errorLayout = view.findViewById(R.id.hot_collection_error);
        emptyLayout = view.findViewById(R.id.hot_collection_empty);
        loadingLayout = view.findViewById(R.id.hot_collection_loading);

        adapter = new HotHistoryAdapter(getContext());
        // Must exist before loadHotspotList below, because the observer fills it.
        hotspotList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // pull down to refresh the recycler view
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // Page 1 pairs with the observer clearing hotspotList during Refreshing.
            pageIndex = 1;
            loadHotspotList();
        });

        // pull up to load more
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // Incremented first, so after pages 1 and 2 the request asks for page 3.
            pageIndex ++;
            loadHotspotList();
        });

        // clicking the error view reloads the collections
        errorLayout.setOnClickListener(v -> {
            // Retries the current pageIndex.
            loadHotspotList();
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        });

        // Hidden again only by onComplete or onError of the observer.
        loadingLayout.setVisibility(View.VISIBLE);
        loadHotspotList();
        return view;
    }

    private void removeHotspots(HashSet<String> hotspotIds) {
        Observer<UncollectHotspotBean> observer = new HotspotUncollectObserver(this);
        ApiClient.getInstance().removeCollectedHotspots(observer, hotspotIds);
    }
}
