/*
 * Shows a paged list of search results from searchResources for one keyword inside a
 * pull-to-refresh layout, and switches between the list, an empty view, an error view and a
 * loading view. A refresh sets pageIndex to 1 and a load-more gesture adds one. Both call
 * loadData, which sends keyword, page, category and sortOrder to ApiClient with a new
 * SearchResourceObserver. That observer fills dataList, updates ResourceListAdapter and the views,
 * and calls finishRefreshing at the end. needsReload and a matching PageContent event decide when
 * a refresh starts without a gesture.
 */
package app.search.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.AdvanceSearchActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.SearchResourceBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.MyLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.api.ApiClient;
import app.home.adapter.ResourceListAdapter;
import app.page.model.PageContent;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.jessyan.autosize.AutoSize;

public class SearchResourceFragment extends Fragment {
    private String keyword;
    private RecyclerView recyclerView;
    List<SearchResourceBean.DataBean> dataList;
    ResourceListAdapter adapter;
    RelativeLayout emptyView;
    ConstraintLayout loadingView, errorView;
    RefreshLayout refreshLayout;
    /**
     * sortOrder and category start at 0, and the reset methods return them there; they only affect
     * the next request.
     */
    private int sortOrder = 0;
    private int category = 0;
    /**
     * One-based page number. The observer steps it back only while it is above 1 and a refresh
     * sets it to 1, so it never goes below 1.
     */
    int pageIndex = 1;
    LinearLayout holderLayout;
    private Button advanceButton;
    /**
     * True until the first load, set by setKeyword and cleared when a refresh starts, so
     * refreshOnResume reloads only for the first load or after a keyword change.
     */
    private boolean needsReload = true;

    /**
     * Closes the active gesture, refresh or load-more, and does nothing if neither is running; the
     * observer calls it when a request completes or fails.
     */
    final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadData() {
        Log.d("SearchHotFragment 175", "getData:");
        // Each request gets its own observer bound to this fragment, which writes its results into
        // dataList, pageIndex and the views. The page number is sent as a string.
        SearchResourceObserver observer = new SearchResourceObserver(this);
        ApiClient.getInstance().searchResources(observer, keyword, "" + pageIndex, category, sortOrder);
    }

    public void resetCategory() {
        category = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView registers this instance, so it is unregistered with its view to let
        // the next onCreateView register again without EventBus refusing a duplicate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    /**
     * Does nothing unless nothing has loaded yet or the keyword changed since the last refresh.
     */
    public void refreshOnResume() {
        if (needsReload) {
            Log.d("SearchHotFragment242", "onResume:");
            // autoRefresh goes through the refresh listener, which clears needsReload, so repeated
            // resumes with the same keyword do not reload.
            refreshLayout.autoRefresh();
        }
    }

    public void scrollToTopAndRefresh() {
        // refreshLayout is assigned in onCreateView, so before that this method does nothing.
        if (refreshLayout != null) {
            // The list holder is made visible and the empty and error views hidden before the
            // refresh starts, so the reload begins from the list.
            holderLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    public void resetSortOrder() {
        this.sortOrder = 0;
    }

    /**
     * The keyword is stored under "keyword", and onCreate reads it back from getArguments().
     */
    public static SearchResourceFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        SearchResourceFragment fragment = new SearchResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoSize.autoConvertDensity(getActivity(), 410, true);
        View view = inflater.inflate(R.layout.fragment_search_resource, container, false);
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.search_resource_container);

        emptyView = view.findViewById(R.id.search_resource_empty);
        refreshLayout = view.findViewById(R.id.search_resource_layout);
        errorView = view.findViewById(R.id.search_resource_error);
        holderLayout = view.findViewById(R.id.search_resource_holder);
        loadingView = view.findViewById(R.id.search_resource_loading);
        advanceButton = view.findViewById(R.id.search_button_advance);
        advanceButton.setOnClickListener(v -> {
            // The tourist flag defaults to false when unset. A tourist gets a dialog whose
            // positive button opens PhoneLoginActivity and whose negative button dismisses it,
            // instead of AdvanceSearchActivity.
            if ((Boolean) AppPreferences.getInstance().get("tourist", false)) {
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能进行高级搜索")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(), PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else {
                startActivity(new Intent(getContext(), AdvanceSearchActivity.class));
            }
        });

        dataList = new ArrayList<>();
        adapter = new ResourceListAdapter(getContext());
        MyLayoutManager manager = new MyLayoutManager(getContext(), 1, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        // A refresh goes back to page 1. The observer sees the Refreshing state and clears
        // dataList first, so the new results replace the list.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            pageIndex = 1;
            needsReload = false;
            loadData();
        });

        // Load-more asks for the following page. For example, from page 4 a failed request for 5
        // makes the observer set pageIndex back to 4, so the next gesture asks for 5 again.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> {
            pageIndex += 1;
            loadData();
        });

        // Retries with the current pageIndex, not page 1, and shows the loading view until the
        // observer's onComplete or onError hides it.
        errorView.setOnClickListener(v -> {
            loadData();
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        });
        return view;
    }


    /**
     * The list is not reloaded here; the new keyword is used at the next refreshOnResume or
     * refresh.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        needsReload = true;
    }

    /**
     * Only stored; the value is sent with the next loadData.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, keyword stays null until setKeyword is called.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageContent pageContent) {
        // A refresh starts only for an event with this fragment's keyword while the list is still
        // empty, so shown results are kept.
        if (pageContent.getContent().equals(keyword) && dataList.isEmpty()) {
            refreshLayout.autoRefresh();
        }
    }
}
