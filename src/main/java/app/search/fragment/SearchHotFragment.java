/*
 * Shows a paged list of search results from searchHotspotsApp for one keyword inside a
 * pull-to-refresh layout, and switches between the list, an empty view, an error view and a
 * loading view. A refresh sets pageIndex to 1 and a load-more gesture adds one. Each then calls
 * loadData, which sends keyword, page, category and sortOrder to ApiClient with a new
 * SearchHotObserver. That observer fills dataList, updates the adapter and views, and calls
 * finishRefreshing when the request ends. needsReload and a matching PageContent event from
 * EventBus decide when a refresh starts without a gesture.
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
import com.landemex.android.Utils.GsonBean.SearchHotNewBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.MyLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.api.ApiClient;
import app.home.adapter.HotAdapter;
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

public class SearchHotFragment extends Fragment {
    private String keyword;
    private RecyclerView recyclerView;
    List<SearchHotNewBean.DataBean> dataList;
    HotAdapter adapter;
    RelativeLayout emptyView;
    ConstraintLayout loadingView, errorView;
    RefreshLayout refreshLayout;
    /**
     * sortOrder and category start at 0, and resetSortOrder and resetCategory put them back there
     * for the next request.
     */
    private int sortOrder = 0;
    private int category = 0;
    /**
     * One-based page number. The observer only steps it back while it is above 1 and a refresh
     * sets it to 1, so it never drops below 1.
     */
    int pageIndex = 1;
    LinearLayout holderLayout;
    private Button advanceButton;
    /**
     * Set by setKeyword and when the view is built, and cleared when a refresh starts, so
     * refreshOnResume reloads only after the keyword has changed or the list is new.
     */
    private boolean needsReload;

    /**
     * Ends whichever gesture is running, pull-to-refresh or load-more, and does nothing when
     * neither is; the observer calls it from onComplete and onError.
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
        // A new observer is made per request and holds this fragment, so its callbacks write
        // straight into dataList, pageIndex and the views. The page goes out as a decimal string.
        SearchHotObserver observer = new SearchHotObserver(this);
        ApiClient.getInstance().searchHotspotsApp(observer, keyword, "" + pageIndex, category, sortOrder);
    }

    public void resetCategory() {
        category = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers on every view creation, so unregistering here lets the next view
        // creation register this instance again without EventBus rejecting a second registration.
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
     * autoRefresh runs the refresh listener set in onCreateView, which clears needsReload, so a
     * second resume with the same keyword does nothing.
     */
    public void refreshOnResume() {
        if (needsReload) {
            Log.d("SearchHotFragment242", "onResume:");
            refreshLayout.autoRefresh();
        }
    }

    public void scrollToTopAndRefresh() {
        // refreshLayout is null until onCreateView has run, so a call made before then does
        // nothing.
        if (refreshLayout != null) {
            // The list holder is shown and the empty and error views hidden first, so the reload
            // starts from the list rather than from an empty or error screen.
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
    public static SearchHotFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        SearchHotFragment fragment = new SearchHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoSize.autoConvertDensity(getActivity(), 410, true);
        View view = inflater.inflate(R.layout.fragment_search_hot, container, false);
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.search_hot_container);

        emptyView = view.findViewById(R.id.search_hot_empty);
        refreshLayout = view.findViewById(R.id.search_hot_layout);
        errorView = view.findViewById(R.id.search_hot_error);
        holderLayout = view.findViewById(R.id.search_hot_holder);
        loadingView = (ConstraintLayout) view.findViewById(R.id.search_hot_loading);
        advanceButton = view.findViewById(R.id.search_button_advance);
        // The tourist flag is read with false as its default. When it is set, a dialog offers to
        // open PhoneLoginActivity or to be dismissed, instead of opening AdvanceSearchActivity.
        advanceButton.setOnClickListener(v -> {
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
        needsReload = true;
        adapter = new HotAdapter(getContext());
        MyLayoutManager manager = new MyLayoutManager(getContext(), 1, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        // A refresh restarts at page 1. The observer sees the Refreshing state and clears dataList
        // before adding the new page, so the results replace the old ones rather than append to
        // them.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            pageIndex = 1;
            needsReload = false;
            loadData();
        });

        // Load-more asks for the next page. For example, while showing page 2 a failed load-more
        // asks for 3, and the observer then moves pageIndex back to 2, so the next gesture asks
        // for 3 again.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> {
            pageIndex += 1;
            loadData();
        });

        // Retries with the current pageIndex rather than page 1, and shows the loading view, which
        // the observer hides when the request completes or fails.
        errorView.setOnClickListener(v -> {
            loadData();
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        });
        return view;
    }


    /**
     * Nothing reloads here; the new keyword takes effect at the next refreshOnResume or refresh.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        needsReload = true;
    }

    /**
     * Only stored; the value is sent with the next loadData, whatever triggers it.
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
        // Without arguments, keyword stays null until setKeyword is called.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageContent pageContent) {
        // Reloads only when the event carries this fragment's keyword and nothing is shown yet, so
        // a list that already has results is left alone.
        if (pageContent.getContent().equals(keyword) && dataList.isEmpty()) {
            refreshLayout.autoRefresh();
        }
    }
}
