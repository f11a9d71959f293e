/*
 * Shows the user's watched-video history as a paged vertical list with pull-to-refresh and
 * load-more, and opens a video page when an entry is tapped. onCreateView binds the shared views,
 * builds the adapter and sends the first request. Each request gets a new VideoHistoryObserver,
 * which appends to historyList and picks which layout is visible. Deleting selected entries or
 * clearing everything runs through DeleteHistoryObserver or ClearHistoryObserver; on success they
 * set needsReload and start a refresh.
 */
package app.history.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.history.adapter.VideoHistoryAdapter;
import app.net.api.ApiClient;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.VideoHistoryBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VideoHistoryFragment extends BaseHistoryFragment {

    VideoHistoryAdapter adapter;
    /**
     * Collects all pages loaded since the last successful refresh.
     */
    List<VideoHistoryBean.DataBean> historyList;
    /**
     * Starts true, so the first empty list hides the activity's edit controls once even without a
     * delete. After that, only the delete and clear observers set it again.
     */
    boolean needsReload = true;

    public VideoHistoryFragment() {
    }

    public static VideoHistoryFragment newInstance() {
        return new VideoHistoryFragment();
    }

    private void requestHistory() {
        VideoHistoryObserver observer = new VideoHistoryObserver(this);
        // The current page is sent as its decimal string, for example "2".
        ApiClient.getInstance().getVideoHistory(observer, "" + page);
    }

    private void requestDelete(HashSet<String> vids) {
        DeleteHistoryObserver observer = new DeleteHistoryObserver(this);
        ApiClient.getInstance().deleteVideoHistory(observer, vids);
    }

    private void requestClearHistory() {
        ClearHistoryObserver observer = new ClearHistoryObserver(this);
        ApiClient.getInstance().clearVideoHistory(observer);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until onCreateView has created the adapter.
        return adapter == null ? 0 : adapter.getSelectedVids().size();
    }

    @Override
    public void stopLoading() {
        // Only switches the adapter's edit mode off. This and the overrides below need the adapter
        // from onCreateView.
        adapter.setEditMode(false);
    }

    @Override
    public void startLoading() {
        adapter.setEditMode(true);
    }

    @Override
    public void clearHistory() {
        requestClearHistory();
        // The clear request is sent first. The list is redrawn only when ClearHistoryObserver's
        // refresh reply comes back.
        adapter.setEditMode(false);
    }

    @Override
    public void deleteSelected() {
        // The ids selected in the adapter are sent before edit mode is left.
        requestDelete(adapter.getSelectedVids());
        adapter.setEditMode(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_history, container, false);
        recyclerView = v.findViewById(R.id.video_history_container);
        refreshLayout = v.findViewById(R.id.video_history_layout);
        contentHolder = v.findViewById(R.id.video_history_holder);
        errorLayout = v.findViewById(R.id.video_history_error);
        emptyLayout = v.findViewById(R.id.video_history_empty);
        loadingLayout = v.findViewById(R.id.video_history_loading);
        adapter = new VideoHistoryAdapter(getActivity());
        adapter.setOnItemClickListener(position -> {
            // The tapped position indexes the adapter's own data list, whose items are cast back
            // to the video bean.
            VideoHistoryBean.DataBean bean = (VideoHistoryBean.DataBean) adapter.getDataList().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("vid", bean.getVID());
            // The course is turned into a string by concatenating it with "".
            bundle.putString("cid", "" + bean.getCourse());
            // If reading the view duration throws, the trace is printed and the bundle has no
            // "position". The video page still opens.
            try {
                bundle.putInt("position", bean.getVideoViewDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            bundle.putInt("pageId", 0);
            Intent intent = new Intent(getActivity(), VideoPageActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        historyList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Refresh restarts at page 1. The observer clears historyList when a successful reply
        // arrives during the refresh.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            requestHistory();
        });
        // page is raised before the request, and the observer lowers it again if the request fails.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            page++;
            requestHistory();
        });
        // Retrying from the error screen requests the current page again and shows the loading
        // layout until the observer finishes.
        errorLayout.setOnClickListener(view -> {
            requestHistory();
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        });
        // The loading layout is hidden only by the observer's onComplete or onError.
        loadingLayout.setVisibility(View.VISIBLE);
        requestHistory();

        return v;
    }
}
