/*
 * Shows the user's collected videos as a paged vertical list with pull-to-refresh and load-more,
 * plus a selection mode for removing entries. onCreateView binds the layouts inherited from
 * BaseListFragment, installs an ExpertVideoAdapter and starts the first page request with the
 * loading view shown. Every request goes through ApiClient with an observer built around this
 * fragment, so results come back through those observers rather than as return values.
 */
package app.collection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.net.api.ApiClient;
import app.expert.list.ExpertVideoAdapter;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VideoCollectionFragment extends BaseListFragment {

    /**
     * Passed unchanged to both the page request and the clear request. Nothing in this class
     * assigns it, so it stays null unless a caller sets it.
     */
    public String keyword;
    List<RecVideoBean.DataBean> videos;
    /**
     * Created only in onCreateView. getItemCount tolerates null, but setAdapterIdle,
     * setAdapterBusy, clearCollections and deleteSelected dereference it, so they need the view to
     * exist first.
     */
    ExpertVideoAdapter adapter;
    /**
     * Pages start at 1. One refresh listener resets this to 1 and the other increments it, and the
     * observer lowers it again if a load-more fails.
     */
    int page = 1;
    boolean loaded = true;

    public static VideoCollectionFragment newInstance() {
        return new VideoCollectionFragment();
    }

    /**
     * Sends clearCollection with the keyword and the type string "video"; the outcome is handled
     * by the observer that holds this fragment.
     */
    private void searchVideos() {
        VideoCollectionDeleteObserver videoDeleteObserver = new VideoCollectionDeleteObserver(this);
        ApiClient.getInstance().clearCollection(videoDeleteObserver, keyword, "video");
    }

    /**
     * Reads page at call time, so the refresh, load-more and retry paths must set page before
     * calling this.
     */
    private void loadPage() {
        VideoCollectionObserver videoCollectionObserver = new VideoCollectionObserver(this);
        ApiClient.getInstance().getVideoCollections(videoCollectionObserver, page, keyword);
    }

    @Override
    public int getItemCount() {
        // Counts selected video ids rather than list rows, and reports 0 before the adapter
        // exists.
        return adapter == null ? 0 : adapter.getSelectedVids().size();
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
        searchVideos();
        adapter.setSelectionMode(false);
    }

    @Override
    public void deleteSelected() {
        // The selected ids are handed to the delete request before selection mode is switched off.
        loadVideosByIds(adapter.getSelectedVids());
        adapter.setSelectionMode(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_collection, container, false);
        // These views are fields of BaseListFragment and are assigned only here, so base-class
        // code that uses them depends on onCreateView having run.
        recyclerView = (RecyclerView) view.findViewById(R.id.video_collection_container);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.video_collection_layout);
        holderLayout = (LinearLayout) view.findViewById(R.id.video_collection_holder);
        errorLayout = (ConstraintLayout) view.findViewById(R.id.video_collection_error);
        emptyLayout = (ConstraintLayout) view.findViewById(R.id.video_collection_empty);
        loadingLayout = (ConstraintLayout) view.findViewById(R.id.video_collection_loading);

        adapter = new ExpertVideoAdapter();
        adapter.setItemClickListener(position -> {
            // Looks the row up by position in the adapter's own list. The course value becomes a
            // string by concatenation, so 12 becomes "12".
            RecVideoBean.DataBean dataBean = adapter.getVideos().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("vid", dataBean.getVID());
            bundle.putString("cid", dataBean.getCourse() + "");
            bundle.putInt("pageId", 0);
            Intent intent = new Intent(getContext(), VideoPageActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        videos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            // Pull-to-refresh always restarts from the first page.
            page = 1;
            loadPage();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout1 -> {
            // Load-more advances the page before requesting it; for example, page 1 becomes 2 and
            // then page 2 is fetched.
            page += 1;
            loadPage();
        });
        errorLayout.setOnClickListener(v -> {
            // Retry reuses whatever page is current and swaps the error view for the loading view.
            loadPage();
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        });
        loadingLayout.setVisibility(View.VISIBLE);
        loadPage();
        return view;
    }

    private void loadVideosByIds(HashSet<String> ids) {
        VideoUncollectObserver videoUncollectObserver = new VideoUncollectObserver(this);
        ApiClient.getInstance().deleteCollections(videoUncollectObserver, ids);
    }

}
