/*
 * Lists an expert's contributed videos page by page and lets the user select and delete them.
 * Refresh and load-more set page and call loadVideos, which hands a fresh ExpertVideoObserver to
 * ApiClient. That observer fills videos, adjusts page, switches views and sets the adapter's click
 * listener. Deletion and the server-side clear each use their own observer, and both end in
 * refreshLayout.autoRefresh(), which reloads from page 1. expertId is read in onCreate, before
 * onCreateView triggers the first load.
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

import com.landemex.android.Utils.GsonBean.ExpertVideoBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.expert.follow.SelectableExpertVideoAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ExpertVideoFragment extends Fragment {

    private RecyclerView recyclerView;
    NestedScrollView noDataView;
    ConstraintLayout errorView;
    LinearLayout parentLayout;
    RefreshLayout refreshLayout;
    private String expertId;
    SelectableExpertVideoAdapter videoAdapter;
    private View placeholder;
    /**
     * The page last requested, starting at 1. Load-more raises it first, and the observer lowers
     * it again after a failed call.
     */
    int page = 1;

    public ExpertVideoFragment() {
    }

    /**
     * Every video received since the last refresh. The observer clears it on refresh, appends each
     * new page, and reads it again whenever an item is clicked.
     */
    List<ExpertVideoBean.DataBean> videos = new ArrayList<>();

    /**
     * Finishes only the active gesture. ExpertVideoObserver calls it from onComplete and onError
     * rather than at the start of onNext.
     */
    final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
        else if (refreshLayout.getState() == RefreshState.Loading)
            refreshLayout.finishLoadMore();
    }

    private void loadVideos() {
        ExpertVideoObserver observer = new ExpertVideoObserver(this);
        ApiClient.getInstance().getExpertVideos(observer, expertId, page);
    }

    public void enterEditMode() {
        videoAdapter.setSelectionMode(true);
    }

    public void showPlaceholder() {
        placeholder.setVisibility(View.VISIBLE);
    }

    public void clearVideos() {
        ClearVideoObserver clearObserver = new ClearVideoObserver(this);
        // The second argument is passed to ApiClient unchanged. On success ClearVideoObserver
        // reloads the list; on failure it shows a toast.
        ApiClient.getInstance().clearVideos(clearObserver,2);
    }

    public void deleteSelected() {
        // Sends one delete request per selected id. Edit mode ends at once; the observer refreshes
        // the list after the last response.
        deleteVideos(videoAdapter.getSelectedIds());
        videoAdapter.setSelectionMode(false);
    }

    public void exitEditMode() {
        videoAdapter.setSelectionMode(false);
    }

    public static ExpertVideoFragment newInstance(String expertId) {
        Bundle args = new Bundle();
        args.putString("pid", expertId);
        ExpertVideoFragment fragment = new ExpertVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.landemex.android.R.layout.fragment_expert_video, container, false);
        recyclerView = view.findViewById(com.landemex.android.R.id.expert_video_container);
        noDataView = view.findViewById(com.landemex.android.R.id.expert_video_no);
        errorView = view.findViewById(com.landemex.android.R.id.expert_video_error);
        parentLayout = view.findViewById(com.landemex.android.R.id.expert_video_parent);
        refreshLayout = view.findViewById(com.landemex.android.R.id.expert_video_layout);
        placeholder = view.findViewById(com.landemex.android.R.id.placeholder);

        videoAdapter = new SelectableExpertVideoAdapter();
        LinearLayoutManager llmanager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setLayoutManager(llmanager);
        // Refresh returns to page 1, and load-more requests the next page, for example page 2 once
        // page 1 is listed. A failure sets it back to 1.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            loadVideos();
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            page++;
            loadVideos();
        });
        // Tapping the error view retries with a full refresh from page 1.
        errorView.setOnClickListener(v -> refreshLayout.autoRefresh());
        // The first load goes through the refresh listener, so it asks for page 1.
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
     * Sends one request per selected id through a single DeleteVideoContributionObserver that
     * counts hids.size() endings. The set cannot hold duplicates, so no id is sent twice, and an
     * empty set sends nothing.
     */
    private void deleteVideos(HashSet<String> hids) {
        DeleteVideoContributionObserver observer = new DeleteVideoContributionObserver(this, hids.size());
        for (String hid : hids)
            ApiClient.getInstance().deleteContributedVideo(observer, hid);
    }
}
