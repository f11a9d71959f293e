/*
 * Shows the user's hotspot history as a paged vertical list with pull-to-refresh and load-more.
 * onCreateView binds the shared views, builds the adapter and sends the first request. Each
 * request gets a fresh HotspotHistoryObserver, which appends to historyList and chooses among the
 * content, empty, error and loading layouts. Deleting selected entries or clearing all goes
 * through the delete and clear observers; on success they set needsReload and start a refresh.
 */
package app.history.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.history.adapter.HotHistoryAdapter;
import app.net.api.ApiClient;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotspotHistoryBean;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HotspotHistoryFragment extends BaseHistoryFragment {

    HotHistoryAdapter adapter;
    /**
     * Holds every page loaded since the last successful refresh. The adapter is always given this
     * whole list.
     */
    List<HotspotHistoryBean.DataBean> historyList;
    /**
     * Set true by the delete and clear observers after success. HotspotHistoryObserver reads it
     * when a reloaded list is empty, hides the activity's edit controls and resets it. It starts
     * false here, unlike in the video fragment.
     */
    boolean needsReload = false;

    public HotspotHistoryFragment() {
    }

    public static HotspotHistoryFragment newInstance() {
        return new HotspotHistoryFragment();
    }

    private void requestHistory() {
        HotspotHistoryObserver observer = new HotspotHistoryObserver(this);
        // The page is sent as a string, so page 1 goes out as "1".
        ApiClient.getInstance().getHotspotHistory(observer, "" + page);
    }

    private void requestDelete(HashSet<String> hids) {
        DeleteHotHistoryObserver observer = new DeleteHotHistoryObserver(this);
        ApiClient.getInstance().deleteHotspotHistory(observer, hids);
    }

    private void requestClearHistory() {
        ClearHotHistoryObserver observer = new ClearHotHistoryObserver(this);
        ApiClient.getInstance().clearHotspotHistory(observer);
    }

    @Override
    public int getItemCount() {
        // Returns 0 before onCreateView, while adapter is still null.
        return adapter == null ? 0 : adapter.getSelectedHids().size();
    }

    @Override
    public void stopLoading() {
        // Only turns the adapter's edit mode off. This and the overrides below need onCreateView
        // to have created the adapter.
        adapter.setEditMode(false);
    }

    @Override
    public void startLoading() {
        adapter.setEditMode(true);
    }

    @Override
    public void clearHistory() {
        requestClearHistory();
        // The list on screen changes only later, when the clear observer's refresh reply arrives.
        adapter.setEditMode(false);
    }

    @Override
    public void deleteSelected() {
        // The selected ids are read before edit mode is switched off.
        requestDelete(adapter.getSelectedHids());
        adapter.setEditMode(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hot_history, container, false);
        recyclerView = v.findViewById(R.id.hot_history_container);
        refreshLayout = v.findViewById(R.id.hot_history_layout);
        contentHolder = v.findViewById(R.id.hot_history_holder);
        errorLayout = v.findViewById(R.id.hot_history_error);
        emptyLayout = v.findViewById(R.id.hot_history_empty);
        loadingLayout = v.findViewById(R.id.hot_history_loading);
        adapter = new HotHistoryAdapter(getActivity());
        historyList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Refresh restarts at page 1. The observer empties historyList when a successful reply
        // arrives while the layout is still Refreshing.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            requestHistory();
        });
        // page is raised before the request, and the observer lowers it again if the request fails.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            page++;
            requestHistory();
        });
        // Retrying from the error screen requests the current page again. It shows the loading
        // layout until the observer's onComplete or onError hides it.
        errorLayout.setOnClickListener(view -> {
            requestHistory();
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        });
        // This stays visible until the first request ends, because only the observer hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        requestHistory();

        return v;
    }
}
