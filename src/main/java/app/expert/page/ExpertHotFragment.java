/*
 * Lists an expert's hotspots page by page in a pull-to-refresh RecyclerView and lets the user
 * select and delete them. The refresh and load-more listeners set page and call loadHotspots,
 * which hands a new ExpertHotspotObserver to ApiClient. That observer reads and writes hotspots,
 * page and the three state views directly through package access. Deletes and the server-side
 * clear use their own observers, which end by calling refreshLayout.autoRefresh() to reload from
 * page 1. onCreate runs before onCreateView, so expertId is set when the first autoRefresh fires.
 */
package app.expert.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.landemex.android.Utils.GsonBean.ExpertHotspotBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.expert.follow.ExpertHotAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ExpertHotFragment extends Fragment {

    private RecyclerView recyclerView;
    NestedScrollView noDataView;
    ConstraintLayout errorView;
    LinearLayout parentLayout;
    RefreshLayout refreshLayout;
    /**
     * Holds every page received since the last refresh, in arrival order. The observer appends to
     * it and passes the whole list to the adapter.
     */
    List<ExpertHotspotBean.DataBean> hotspots = new ArrayList<>();
    private String expertId;
    ExpertHotAdapter hotspotAdapter;
    private View placeholder;
    /**
     * The page last requested, starting at 1. Load-more raises it before the call, and the
     * observer lowers it again after a failure.
     */
    int page = 1;

    public ExpertHotFragment() {
    }

    /**
     * Ends whichever gesture is running, so one call serves both a refresh response and a
     * load-more response. In any other state it does nothing.
     */
    final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
        else if (refreshLayout.getState() == RefreshState.Loading)
            refreshLayout.finishLoadMore();
    }

    private void loadHotspots() {
        ExpertHotspotObserver observer = new ExpertHotspotObserver(this);
        ApiClient.getInstance().getExpertHotspots(observer, expertId, page);
    }

    public void clearSelection() {
        hotspotAdapter.clearSelection();
    }

    public void enterEditMode() {
        hotspotAdapter.setSelectable(true);
    }

    public void showPlaceholder() {
        placeholder.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server to clear all hotspots. On success ClearHotspotObserver reloads the list; on
     * failure it shows a toast and the list stays as it is.
     */
    public void clearHotspots() {
        ClearHotspotObserver clearObserver = new ClearHotspotObserver(this);
        ApiClient.getInstance().clearHotspots(clearObserver);
    }

    /**
     * Sends one delete request per selected id. Edit mode ends at once; the observer refreshes the
     * list after the last response.
     */
    public void deleteSelected() {
        deleteHotspots(hotspotAdapter.getSelectedIds());
        hotspotAdapter.setSelectable(false);
    }

    public void exitEditMode() {
        hotspotAdapter.setSelectable(false);
    }

    public static ExpertHotFragment newInstance(String expertId) {
        Bundle args = new Bundle();
        args.putString("pid", expertId);
        ExpertHotFragment fragment = new ExpertHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.landemex.android.R.layout.fragment_expert_hot, container, false);
        recyclerView = view.findViewById(com.landemex.android.R.id.expert_hot_container);
        noDataView = view.findViewById(com.landemex.android.R.id.expert_hot_no);
        errorView = view.findViewById(com.landemex.android.R.id.expert_hot_error);
        parentLayout = view.findViewById(com.landemex.android.R.id.expert_hot_parent);
        refreshLayout = view.findViewById(com.landemex.android.R.id.expert_hot_layout);
        placeholder = view.findViewById(com.landemex.android.R.id.placeholder);

        hotspotAdapter = new ExpertHotAdapter(getContext());
        LinearLayoutManager llmanager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setAdapter(hotspotAdapter);
        recyclerView.setLayoutManager(llmanager);
        // Load-more fires by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // A refresh always restarts at page 1. The observer clears the old list while the
            // layout reports Refreshing.
            page = 1;
            loadHotspots();
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            // Example: with pages 1 and 2 listed, load-more requests page 3. If that request
            // fails, the observer sets page back to 2.
            page++;
            loadHotspots();
        });
        errorView.setOnClickListener(v -> refreshLayout.autoRefresh());
        // Starts the first load through the refresh listener, so page is 1, and the observer's
        // onSubscribe hides the error view.
        refreshLayout.autoRefresh();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            expertId = getArguments().getString("pid");
        }
    }

    /**
     * Removes every entry whose hid equals the given id and passes the list to the adapter. A null
     * or empty id leaves the list untouched, and an id that is not present leaves its contents
     * unchanged.
     */
    public void removeHotspot(String hid) {
        if (hid != null && !hid.isEmpty()) {
            Iterator<ExpertHotspotBean.DataBean> iterator = hotspots.iterator();
            while (iterator.hasNext()){
                ExpertHotspotBean.DataBean next = iterator.next();
                if (next.getHid().equals(hid)){
                    iterator.remove();
                }
                hotspotAdapter.setHotspots(hotspots);
            }

        }
    }

    /**
     * Sends one request per id, all sharing one DeleteHotspotObserver that counts hids.size()
     * endings. The set holds no duplicates, so each id is deleted only once.
     */
    private void deleteHotspots(HashSet<String> hids) {
        DeleteHotspotObserver observer = new DeleteHotspotObserver(this, hids.size());
        for (String hid : hids)
            ApiClient.getInstance().deleteHotspot(observer, hid);
    }
}
