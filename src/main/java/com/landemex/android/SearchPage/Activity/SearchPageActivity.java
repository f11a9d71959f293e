/*
 * Runs a search screen with three display modes: a history and hot-tag mode while the search box
 * has focus, a four-page ViewPager of result fragments after a search, and a single recommendation
 * list. A search can start from the intent's "key" extra, a deep-link URI, a history row, a hot
 * tag, the Enter key or the search button; each path sets the keyword field and calls doSearch.
 * doSearch pushes the keyword into every attached fragment, reloads only the visible one and
 * clears the drawer's filter and sort choices. A drawer at the end edge lists filter and sort
 * conditions per page, keeps at most one choice per list, and on confirm sends each choice's uscid
 * as an integer (0 for none) to the matching fragment. Network work goes through ApiClient with
 * observer objects that receive this activity, and most per-page branching keys off
 * viewPager.getCurrentItem(), so the index-to-list pairing must stay the same everywhere.
 */
package com.landemex.android.SearchPage.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.SearchFilterBean;
import com.landemex.android.Utils.Layout.WrapContentListView;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.VideoPlayerManager;
import com.landemex.android.Utils.Utility.LocalDataStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;
import app.home.adapter.HistoryAdapter;
import app.home.adapter.HotPagerAdapter;
import app.search.fragment.SearchExpertFragment;
import app.search.fragment.SearchHotFragment;
import app.search.fragment.SearchResourceFragment;
import app.search.fragment.SearchVideoFragment;
import app.widget.dialog.DialogHelper;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索页面活动
 */
public class SearchPageActivity extends AppCompatActivity {

    /**
     * Search category from 1 to 4; the URI mapping in onCreate pairs 1 hotspot, 2 video, 3 people
     * and 4 resource, and onCreate shows page searchType - 1, so the default 3 opens page index 2.
     * initTabs and loadSearchResults also read it.
     */
    int searchType;
    // 各标签页中当前高亮的筛选/排序项视图
    final View[] videoFilterSelected = new View[]{null};
    /**
     * Like videoFilterSelected above, each one-slot array holds in index 0 the item view last
     * painted with the selected look in its page's filter or sort list, or null. The click
     * listeners repaint that view to the unselected look when a different item is chosen, and the
     * adapters' bindItem sets it again whenever the drawer is rebuilt.
     */
    final View[] hotspotFilterSelected = new View[]{null};
    final View[] peopleFilterSelected = new View[]{null};
    final View[] resourceFilterSelected = new View[]{null};
    final View[] videoSortSelected = new View[]{null};
    final View[] hotspotSortSelected = new View[]{null};
    final View[] peopleSortSelected = new View[]{null};
    final View[] resourceSortSelected = new View[]{null};
    /**
     * Hot-search keywords for the current searchType; set by initTabs and null until then.
     * SearchTagAdapter reads it by position when a tag is tapped.
     */
    List<String> hotSearchList;
    /**
     * Rows of the history list. showSearchHistory replaces this reference with the list returned
     * by historyManager, and doSearch inserts each new keyword at index 0.
     */
    List<String> searchHistory = new ArrayList<>();
    /**
     * Full condition lists per page, shown by the drawer adapters. The click listeners index them
     * with the tapped position, so each must keep the same items in the same order as when the
     * drawer adapter was built from it.
     */
    List<SearchFilterBean.DataBean.FilterBean> hotspotFilters = new ArrayList<>();
    List<SearchFilterBean.DataBean.SortBean> hotspotSorts = new ArrayList<>();
    List<SearchFilterBean.DataBean.FilterBean> peopleFilters = new ArrayList<>();
    List<SearchFilterBean.DataBean.SortBean> peopleSorts = new ArrayList<>();
    List<SearchFilterBean.DataBean.FilterBean> videoFilters = new ArrayList<>();
    List<SearchFilterBean.DataBean.SortBean> videoSorts = new ArrayList<>();
    List<SearchFilterBean.DataBean.FilterBean> resourceFilters = new ArrayList<>();
    List<SearchFilterBean.DataBean.SortBean> resourceSorts = new ArrayList<>();
    /**
     * Page number sent by loadNextPage; starts at 1 and the load-more listener increments it
     * before each further request.
     */
    int pageNumber = 1;
    SmartRefreshLayout refreshLayout;
    EditText searchEditText;
    /**
     * Assigned in initListeners, which onCreate runs after initViews; anything that reads it, such
     * as showSearchHistory, must run after that point.
     */
    LocalDataStore historyManager;
    String keyword;
    FlowView hotSearchTags;
    HistoryAdapter historyAdapter;
    RelativeLayout historyEmptyLayout;
    ListView hotPageList;
    FragmentManager fragmentManager;
    TextView hotSearchDivider;
    SearchTagAdapter hotSearchAdapter;
    /**
     * Current drawer choices per page. The click listeners clear before adding, so each of these
     * eight lists holds zero or one element; the confirm button reads index 0 and doSearch empties
     * all of them.
     */
    private List<SearchFilterBean.DataBean.FilterBean> selectedHotspotFilters = new ArrayList<>();
    private List<SearchFilterBean.DataBean.SortBean> selectedHotspotSorts = new ArrayList<>();
    private List<SearchFilterBean.DataBean.FilterBean> selectedPeopleFilters = new ArrayList<>();
    private List<SearchFilterBean.DataBean.SortBean> selectedPeopleSorts = new ArrayList<>();
    private List<SearchFilterBean.DataBean.FilterBean> selectedVideoFilters = new ArrayList<>();
    private List<SearchFilterBean.DataBean.SortBean> selectedVideoSorts = new ArrayList<>();
    private List<SearchFilterBean.DataBean.FilterBean> selectedResourceFilters = new ArrayList<>();
    private List<SearchFilterBean.DataBean.SortBean> selectedResourceSorts = new ArrayList<>();
    private List<String> searchKeywords = new ArrayList<>();
    private DrawerLayout drawerLayout;
    private LinearLayout hotSearchLayout;
    private TextView searchButtonText;
    private HotPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private RelativeLayout backButton;
    private LinearLayout clearHistoryButton;
    private WrapContentListView historyListView;
    private Button filterButton;
    private RelativeLayout confirmButton;
    private RelativeLayout cancelButton;
    private FlowView filterFlowView;
    private FlowView sortFlowView;
    private LinearLayout historyLayout;
    private FilterAdapter filterAdapter;
    private SortAdapter sortAdapter;
    /**
     * Built on first need by showSearchLimitDialog and reused afterwards.
     */
    private DialogHelper loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_search_page);
        // Enter animation for this activity; finish applies the matching exit animation.
        overridePendingTransition(R.anim.anim_show, R.anim.anim_hide);
        // initViews must run before initListeners, since the latter wires listeners to views found
        // there; initViews also starts the four condition requests through initFilterListeners.
        initViews();
        initListeners();

        // 初始化搜索类型
        searchType = getIntent().getIntExtra("type", 3);

        // 通过不同方式加载搜索内容
        if (getIntent().getStringExtra("key") != null && !getIntent().getStringExtra("key").trim().isEmpty()) {
            // A "key" extra that is non-blank after trimming wins over any URI: the trimmed text
            // fills the box, goes into stored history and is searched at once.
            keyword = getIntent().getStringExtra("key").trim();
            searchEditText.setText(keyword);
            historyManager.addSearchHistory(keyword);
            doSearch();
        } else {
            // Without a usable extra, a deep-link URI may carry the query: its "key" parameter
            // becomes the keyword ("" when absent) and "searchType" names the page.
            Uri uri = getIntent().getData();
            if (uri != null) {
                String key = uri.getQueryParameter("key");
                keyword = key != null ? key.trim() : "";
                searchEditText.setText(keyword);
                String type = uri.getQueryParameter("searchType");

                // Maps the URI name to the category number; an absent or unknown name keeps the
                // value from the "type" extra, which defaults to 3. Example: searchType=video
                // gives 2, so page index 1 is shown below.
                switch (type != null ? type : "") {
                    case "video":
                        searchType = 2;
                        break;
                    case "hotspot":
                        searchType = 1;
                        break;
                    case "people":
                        searchType = 3;
                        break;
                    case "resource":
                        searchType = 4;
                        break;
                    default:
                        break;
                }
                // Runs even when the URI had no key, so keyword may be the empty string here. With
                // neither an extra nor a URI, no search runs and the history mode set in
                // initListeners stays.
                doSearch();
            }
        }

        // The shown page is searchType - 1 in every case, including when no search ran.
        viewPager.setCurrentItem(searchType - 1);

        initTabs();
        // Requests recommendations for the final searchType, after the tabs and hot tags are set
        // up.
        loadSearchResults();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation after finishing; 0 means no enter animation for the activity
        // that comes back into view.
        overridePendingTransition(0, R.anim.anim_hide);
    }

    @Override
    public void onBackPressed() {
        // A shared player from VideoPlayerManager may be in full screen; Back then only returns it
        // to the small mode and consumes the press, so a second Back is needed to leave.
        AliyunVodPlayerView mPlayerView = VideoPlayerManager.getInstance().getPlayerView();
        if (mPlayerView != null && mPlayerView.getScreenMode() == AliyunScreenMode.Full) {
            mPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaches the shared player from its container and resets it before this activity is
        // destroyed. The cast expects the parent to be a FrameLayout, and removeAllViews removes
        // every child of that container, not only the player.
        AliyunVodPlayerView mPlayerView = VideoPlayerManager.getInstance().getPlayerView();
        if (mPlayerView != null) {
            if (mPlayerView.getParent() != null) {
                ((FrameLayout)(mPlayerView.getParent())).removeAllViews();
                mPlayerView.reset();
            }
        }
        super.onDestroy();
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHistory() {
        // Asks the server to clear the stored records; the local list and views are updated by the
        // dialog's positive handler right after this call, without waiting for the response.
        ClearRecordObserver observer = new ClearRecordObserver(this);
        ApiClient.getInstance().clearSearchRecords(observer);
    }

    /**
     * 开始执行搜索
     */
    final void doSearch() {
        // keyword must be non-null here; each caller in this class assigns it first. The trim only
        // affects the value sent with the analytics event.
        MobclickAgent.onEvent(this, "search", keyword.trim());
        // Switches to pager mode first; clearing focus next also fires the focus listener from
        // initViews, which calls showPagerView again when the box had focus.
        showPagerView();
        searchEditText.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides the soft keyboard tied to the search box's window; a missing input service is
            // skipped.
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        // The pager adapter receives the keyword as well as the fragments already attached,
        // handled in the loop below.
        pagerAdapter.setKeyword(keyword);
        // The new keyword goes to the front of the in-memory history and into persistent storage,
        // and the adapter is then refilled from searchHistory.
        searchHistory.add(0, keyword);
        historyManager.addSearchHistory(keyword);
        historyAdapter.clear();

        historyAdapter.addAll(searchHistory);

        // Every attached fragment gets the new keyword and a reset category and sort, but only the
        // one on the visible page reloads: index 0 SearchHotFragment, 1 SearchVideoFragment, 2
        // SearchExpertFragment, 3 SearchResourceFragment. The offscreen limit set in initListeners
        // keeps the other pages attached so this loop can reach them.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SearchVideoFragment) {
                SearchVideoFragment videoFragment = (SearchVideoFragment) fragment;
                videoFragment.setKeyword(keyword);
                videoFragment.resetCategory();
                videoFragment.resetSort();
                if (viewPager.getCurrentItem() == 1) {
                    videoFragment.resetList();
                }
            } else if (fragment instanceof SearchExpertFragment) {
                SearchExpertFragment expertFragment = (SearchExpertFragment) fragment;
                expertFragment.setKeyword(keyword);
                expertFragment.resetCategory();
                expertFragment.resetSort();
                if (viewPager.getCurrentItem() == 2) {
                    expertFragment.showList();
                }
            } else if (fragment instanceof SearchHotFragment) {
                SearchHotFragment hotFragment = (SearchHotFragment) fragment;
                hotFragment.setKeyword(keyword);
                hotFragment.resetSortOrder();
                hotFragment.resetCategory();
                if (viewPager.getCurrentItem() == 0) {
                    hotFragment.scrollToTopAndRefresh();
                }
            } else if (fragment instanceof SearchResourceFragment) {
                SearchResourceFragment resourceFragment = (SearchResourceFragment) fragment;
                resourceFragment.setKeyword(keyword);
                resourceFragment.resetSortOrder();
                resourceFragment.resetCategory();
                if (viewPager.getCurrentItem() == 3) {
                    resourceFragment.scrollToTopAndRefresh();
                }
            }
        }

        // A new search drops every drawer choice, matching the reset category and sort given to
        // the fragments above.
        selectedPeopleSorts.clear();
        selectedHotspotSorts.clear();
        selectedVideoSorts.clear();
        selectedResourceSorts.clear();
        selectedPeopleFilters.clear();
        selectedVideoFilters.clear();
        selectedHotspotFilters.clear();
        selectedResourceFilters.clear();

        // Repaints each page's remembered sort view to the unselected look so a reopened drawer
        // does not show a choice that no longer exists in the selected lists.
        if (videoSortSelected[0] != null) {
            ((RelativeLayout) videoSortSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent()).setBackgroundColor(Color.parseColor("#ececec"));
            ((TextView) videoSortSelected[0].findViewById(R.id.tv_flow_view_filter_text)).setTextColor(Color.parseColor("#004E83"));
        }
        if (peopleSortSelected[0] != null) {
            ((RelativeLayout) peopleSortSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent()).setBackgroundColor(Color.parseColor("#ececec"));
            ((TextView) peopleSortSelected[0].findViewById(R.id.tv_flow_view_filter_text)).setTextColor(Color.parseColor("#004E83"));
        }
        if (hotspotSortSelected[0] != null) {
            ((RelativeLayout) hotspotSortSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent()).setBackgroundColor(Color.parseColor("#ececec"));
            ((TextView) hotspotSortSelected[0].findViewById(R.id.tv_flow_view_filter_text)).setTextColor(Color.parseColor("#004E83"));
        }
        if (resourceSortSelected[0] != null) {
            ((RelativeLayout) resourceSortSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent()).setBackgroundColor(Color.parseColor("#ececec"));
            ((TextView) resourceSortSelected[0].findViewById(R.id.tv_flow_view_filter_text)).setTextColor(Color.parseColor("#004E83"));
        }
    }

    /**
     * 结束刷新或加载动画
     */
    final void finishRefreshOrLoad() {
        // Ends whichever animation the refresh layout is running; in any other state nothing is
        // called.
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
        else if (refreshLayout.getState() == RefreshState.Loading)
            refreshLayout.finishLoadMore();
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        // Views found here are used by initListeners and by every show* method, so this method has
        // to run before them.
        tabLayout = findViewById(R.id.search_page_title);
        viewPager = findViewById(R.id.vp_search_page);
        toolbar = findViewById(R.id.toolbar_search_page);
        // The title is cleared before the toolbar becomes the action bar, so only the custom
        // search views inside it are visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton = toolbar.findViewById(R.id.search_page_back_button);
        searchButtonText = toolbar.findViewById(R.id.search_button_text);
        searchEditText = toolbar.findViewById(R.id.search_text_search);
        historyListView = findViewById(R.id.list_search_history);
        clearHistoryButton = findViewById(R.id.button_delete_all_history);
        historyLayout = findViewById(R.id.list_history);
        hotSearchTags = findViewById(R.id.hot_search_layout_tag_list);
        hotSearchLayout = findViewById(R.id.hot_search_layout);
        hotSearchDivider = findViewById(R.id.search_hot_layout_line);
        drawerLayout = findViewById(R.id.search_page_drawler);
        filterButton = findViewById(R.id.search_page_filter_button);
        filterFlowView = findViewById(R.id.search_page_filter);
        sortFlowView = findViewById(R.id.search_page_sort);
        confirmButton = findViewById(R.id.search_button_ok);
        cancelButton = findViewById(R.id.search_button_cancel);
        hotPageList = findViewById(R.id.hot_page_list_rec);
        refreshLayout = findViewById(R.id.search_page_refresh);
        historyEmptyLayout = findViewById(R.id.search_page_delete_info);

        // Focus is requested before the focus listener is attached, so this first focus does not
        // run showSearchHistory, which needs historyManager that initListeners assigns later.
        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        // Losing focus switches to pager mode; gaining it reloads the stored history and switches
        // to history mode.
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                showPagerView();
            } else {
                showSearchHistory();
                showHistoryView();
            }
        });

        // Starts the four condition requests and wires the drawer while the views are being
        // resolved.
        initFilterListeners();
    }

    /**
     * 读取热点搜索筛选选择
     */
    private void loadHotspot() {
        // Requests the "hotspot" conditions; HotspotCallback gets this activity to work with the
        // reply.
        HotspotCallback callback = new HotspotCallback(this);
        ApiClient.getInstance().getSearchConditions(callback, "hotspot");
    }

    /**
     * 读取人物搜索筛选选择
     */
    private void loadPeople() {
        // Requests the "people" conditions through PeopleCallback, which gets this activity.
        PeopleCallback callback = new PeopleCallback(this);
        ApiClient.getInstance().getSearchConditions(callback, "people");
    }

    /**
     * 读取资源搜索筛选选择
     */
    private void loadResource() {
        // Requests the "resource" conditions through ResourceCallback, which gets this activity.
        ResourceCallback callback = new ResourceCallback(this);
        ApiClient.getInstance().getSearchConditions(callback, "resource");
    }

    /**
     * 读取下一页搜索记录
     */
    private void loadNextPage() {
        // Requests the record page held in pageNumber; the load-more listener advances pageNumber
        // before calling this.
        SearchRecordObserver observer = new SearchRecordObserver(this);
        ApiClient.getInstance().getSearchRecords(observer, pageNumber);
    }

    /**
     * 读取初始的推荐搜索
     */
    private void loadSearchResults() {
        SearchRecommendObserver observer = new SearchRecommendObserver(this);
        // Requests recommendations for the current searchType; onCreate calls it once after
        // searchType is settled.
        ApiClient.getInstance().getSearchRecommendations(observer, searchType);
    }

    /**
     * 读取视频搜索筛选选择
     */
    private void loadVideo() {
        // Requests the "video" conditions through VideoCallback, which gets this activity.
        VideoCallback callback = new VideoCallback(this);
        ApiClient.getInstance().getSearchConditions(callback, "video");
    }

    /**
     * 将搜索历史加入显示框
     */
    private void showSearchHistory() {
        // Shows the history block and reloads it from historyManager; it reads historyManager, so
        // it only works after initListeners has assigned it.
        historyLayout.setVisibility(View.VISIBLE);
        searchHistory = historyManager.getSearchHistory();

        // The clear-all row and the divider show only when there is history. The check runs before
        // de-duplication, which cannot empty a non-empty list, so the result is the same either
        // way.
        if (searchHistory.isEmpty()) {
            historyEmptyLayout.setVisibility(View.GONE);
            hotSearchDivider.setVisibility(View.GONE);
        } else {
            historyEmptyLayout.setVisibility(View.VISIBLE);
            hotSearchDivider.setVisibility(View.VISIBLE);
        }

        // De-duplicates in place, keeping first occurrences, before the list is handed to the
        // adapter.
        removeDuplicates(searchHistory);

        // A new adapter is built on each call, so doSearch and the clear handler work on the
        // latest one through the historyAdapter field.
        historyAdapter = new HistoryAdapter(this, R.layout.item_search_history, searchHistory);
        historyListView.setAdapter(historyAdapter);

        historyListView.setFocusable(true);
        // Tapping a row searches its trimmed text, read from searchHistory by the tapped position.
        historyListView.setOnItemClickListener((parent, view, position, id) -> {
            keyword = searchHistory.get(position).trim();
            searchEditText.setText(keyword);
            doSearch();
        });
        // After a row is deleted, the clear-all row and divider hide once the adapter reports zero
        // items.
        historyAdapter.setOnDeleteListener(index -> {
            HistoryAdapter adapter = historyAdapter;
            if (adapter.getCount() == 0) {
                historyEmptyLayout.setVisibility(View.GONE);
                hotSearchDivider.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化事件监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // The toolbar back button finishes directly, without the full-screen player check done in
        // onBackPressed.
        backButton.setOnClickListener(v -> {
            finish();
        });

        // The pager and tabs start with an empty keyword; doSearch supplies the real one through
        // setKeyword.
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new HotPagerAdapter(fragmentManager, "", SearchPageActivity.this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        tabLayout.setUnderlineColor(Color.parseColor("#1A000000"));
        tabLayout.setUnderlineGravity(Gravity.BOTTOM);
        tabLayout.setUnderlineHeight(1);
        // A limit of 4 keeps every other page attached while one is shown, so getFragments() in
        // doSearch and the confirm button can reach fragments that are off screen.
        viewPager.setOffscreenPageLimit(4);

        // Starts in history mode; onCreate may switch to pager mode right after if it runs a
        // search.
        showHistoryView();

        // Must be assigned before showSearchHistory below, which reads it.
        historyManager = LocalDataStore.getInstance();

        // Pull-to-refresh and load-more both start disabled, so the load-more listener below only
        // fires once loading is enabled elsewhere.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableLoadMore(false);

        // 上拉加载的回调
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            // Advances the page before requesting: the first loadNextPage in this method asks for
            // page 1, the first load-more for page 2.
            pageNumber++;
            loadNextPage();
        });

        /*
         * 清空历史按钮
         */
        clearHistoryButton.setOnClickListener(v -> {
            // Only the positive button clears: on the server through clearSearchHistory and
            // locally through the adapter and the two views. The negative button just dismisses.
            DialogHelper dialogHelper = new DialogHelper.Builder(SearchPageActivity.this)
                    .setMessage("确认清空搜索历史？")
                    .setPositiveButton("确定", (DialogActionListener) dialog -> {
                        clearSearchHistory();
                        historyEmptyLayout.setVisibility(View.GONE);
                        // The null check covers the case where no adapter has been built yet.
                        if (historyAdapter != null) {
                            historyAdapter.clearHistory();
                        }
                        hotSearchDivider.setVisibility(View.GONE);
                    })
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                    .create();
            dialogHelper.show();
        });

        // Asks ancestor views not to intercept touches that start on the history block, so parents
        // do not take over its gestures; returning false lets the event continue to its children.
        historyLayout.setOnTouchListener((v, event) -> {
            historyLayout.requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // Loads stored history now and requests the first record page.
        showSearchHistory();
        loadNextPage();

        // Searches on key up only, so one Enter press searches once even though down and up both
        // arrive. A blank entry shows a toast and returns false, leaving the key event unconsumed;
        // a search returns true to consume it.
        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        keyword = searchEditText.getText().toString().trim();
                        if (keyword.isEmpty()) {
                            ToastUtils.show("请输入搜索内容");
                        } else {
                            doSearch();
                            return true;
                        }
                    }
                    break;
            }
            return false;
        });

        // Same rule as Enter: the trimmed text is searched, and an empty box only shows a toast.
        searchButtonText.setOnClickListener(v -> {
            keyword = searchEditText.getText().toString().trim();

            if (keyword.isEmpty()) {
                ToastUtils.show("请输入搜索内容");
            } else {
                doSearch();
            }
        });

        // Page changes are handled by PagerPageChangeListener, which receives this activity.
        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
    }

    /**
     * 初始化热搜标签
     */
    private void initTabs() {
        // Picks the stored hot list for searchType; an unknown type returns with hotSearchList
        // left as it was and no tags shown.
        switch (searchType) {
            case 1:
                hotSearchList = historyManager.getHotHotspots();
                break;
            case 2:
                hotSearchList = historyManager.getHotVideos();
                break;
            case 3:
                hotSearchList = historyManager.getHotExperts();
                break;
            case 4:
                hotSearchList = historyManager.getHotResources();
                break;
            default:
                return;
        }

        // An empty list leaves the tag view without an adapter; a non-empty one gets a new
        // SearchTagAdapter over the same list object.
        if (!hotSearchList.isEmpty()) {
            hotSearchAdapter = new SearchTagAdapter();
            hotSearchAdapter.setData(hotSearchList);
            hotSearchTags.setAdapter(hotSearchAdapter);
        }
    }

    /**
     * 筛选栏按钮监听
     */
    private void initFilterListeners() {
        // Starts one conditions request per page.
        loadHotspot();
        loadPeople();
        loadVideo();
        loadResource();
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open; the filter button
        // still opens it through openDrawer, which the lock does not block.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Toggles the end drawer. Opening builds fresh adapters from the current page's condition
        // lists, index 0 video, 1 hotspot, 2 people, 3 resource; bindItem then repaints items
        // still in the selected lists, so choices survive closing and reopening.
        filterButton.setOnClickListener(v -> {
            if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.openDrawer(Gravity.END);
                sortAdapter = new SortAdapter();
                filterAdapter = new FilterAdapter();
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        filterAdapter.setData(videoFilters);
                        sortAdapter.setData(videoSorts);
                        break;
                    case 1:
                        filterAdapter.setData(hotspotFilters);
                        sortAdapter.setData(hotspotSorts);
                        break;
                    case 2:
                        filterAdapter.setData(peopleFilters);
                        sortAdapter.setData(peopleSorts);
                        break;
                    case 3:
                        filterAdapter.setData(resourceFilters);
                        sortAdapter.setData(resourceSorts);
                        break;
                    default:
                        break;
                }
                filterFlowView.setAdapter(filterAdapter);
                sortFlowView.setAdapter(sortAdapter);
            } else {
                drawerLayout.closeDrawers();
            }
        });

        // Single-choice toggle per page, using the same index-to-list pairing as the filter
        // button. Tapping the chosen item unpaints and removes it; tapping another clears the
        // list, adds it, paints it and unpaints the remembered view. Example on page 0: tap A
        // gives [A], tap B gives [B] with A repainted, tap B again gives [].
        filterFlowView.setOnItemClickListener((position, itemView) -> {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (selectedVideoFilters.contains(videoFilters.get(position))) {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#ececec"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#004E83"));

                        selectedVideoFilters.remove(videoFilters.get(position));
                    } else {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#FFFFFF"));

                        // Clear then add keeps at most one filter for this page.
                        selectedVideoFilters.clear();
                        selectedVideoFilters.add(videoFilters.get(position));

                        // Unpaints the view remembered from the earlier choice before this one
                        // takes its place.
                        if (videoFilterSelected[0] != null) {
                            ((RelativeLayout) videoFilterSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent())
                                    .setBackgroundColor(Color.parseColor("#ececec"));
                            ((TextView) videoFilterSelected[0].findViewById(R.id.tv_flow_view_filter_text))
                                    .setTextColor(Color.parseColor("#004E83"));
                        }

                        // Remembered so the next different choice can unpaint this view.
                        videoFilterSelected[0] = itemView;
                    }
                    break;
                case 1:
                    // Same toggle for page 1, using the hotspot condition and selection lists.
                    if (selectedHotspotFilters.contains(hotspotFilters.get(position))) {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#ececec"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#004E83"));

                        selectedHotspotFilters.remove(hotspotFilters.get(position));
                    } else {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#FFFFFF"));

                        selectedHotspotFilters.clear();
                        selectedHotspotFilters.add(hotspotFilters.get(position));

                        if (hotspotFilterSelected[0] != null) {
                            ((RelativeLayout) hotspotFilterSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent())
                                    .setBackgroundColor(Color.parseColor("#ececec"));
                            ((TextView) hotspotFilterSelected[0].findViewById(R.id.tv_flow_view_filter_text))
                                    .setTextColor(Color.parseColor("#004E83"));
                        }

                        hotspotFilterSelected[0] = itemView;
                    }
                    break;
                case 2:
                    // Same toggle for page 2, using the people lists.
                    if (selectedPeopleFilters.contains(peopleFilters.get(position))) {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#ececec"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#004E83"));

                        selectedPeopleFilters.remove(peopleFilters.get(position));
                    } else {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#FFFFFF"));

                        selectedPeopleFilters.clear();
                        selectedPeopleFilters.add(peopleFilters.get(position));

                        if (peopleFilterSelected[0] != null) {
                            ((RelativeLayout) peopleFilterSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent())
                                    .setBackgroundColor(Color.parseColor("#ececec"));
                            ((TextView) peopleFilterSelected[0].findViewById(R.id.tv_flow_view_filter_text))
                                    .setTextColor(Color.parseColor("#004E83"));
                        }

                        peopleFilterSelected[0] = itemView;
                    }
                    break;
                case 3:
                    // Same toggle for page 3, using the resource lists.
                    if (selectedResourceFilters.contains(resourceFilters.get(position))) {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#ececec"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#004E83"));

                        selectedResourceFilters.remove(resourceFilters.get(position));
                    } else {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#FFFFFF"));

                        selectedResourceFilters.clear();
                        selectedResourceFilters.add(resourceFilters.get(position));

                        if (resourceFilterSelected[0] != null) {
                            ((RelativeLayout) resourceFilterSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent())
                                    .setBackgroundColor(Color.parseColor("#ececec"));
                            ((TextView) resourceFilterSelected[0].findViewById(R.id.tv_flow_view_filter_text))
                                    .setTextColor(Color.parseColor("#004E83"));
                        }

                        resourceFilterSelected[0] = itemView;
                    }
                    break;
                default:
                    break;
            }
        });

        // Same single-choice toggle as the filter listener, applied to the sort lists and the
        // remembered sort views, with the same index-to-list pairing.
        sortFlowView.setOnItemClickListener((position, itemView) -> {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (selectedVideoSorts.contains(videoSorts.get(position))) {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#ececec"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#004E83"));

                        selectedVideoSorts.remove(videoSorts.get(position));
                    } else {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#FFFFFF"));

                        selectedVideoSorts.clear();
                        selectedVideoSorts.add(videoSorts.get(position));

                        if (videoSortSelected[0] != null) {
                            ((RelativeLayout) videoSortSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent())
                                    .setBackgroundColor(Color.parseColor("#ececec"));
                            ((TextView) videoSortSelected[0].findViewById(R.id.tv_flow_view_filter_text))
                                    .setTextColor(Color.parseColor("#004E83"));
                        }

                        videoSortSelected[0] = itemView;
                    }
                    break;
                case 1:
                    // Page 1 sort toggle over the hotspot sort lists.
                    if (selectedHotspotSorts.contains(hotspotSorts.get(position))) {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#ececec"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#004E83"));

                        selectedHotspotSorts.remove(hotspotSorts.get(position));
                    } else {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#FFFFFF"));

                        selectedHotspotSorts.clear();
                        selectedHotspotSorts.add(hotspotSorts.get(position));

                        if (hotspotSortSelected[0] != null) {
                            ((RelativeLayout) hotspotSortSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent())
                                    .setBackgroundColor(Color.parseColor("#ececec"));
                            ((TextView) hotspotSortSelected[0].findViewById(R.id.tv_flow_view_filter_text))
                                    .setTextColor(Color.parseColor("#004E83"));
                        }

                        hotspotSortSelected[0] = itemView;
                    }
                    break;
                case 2:
                    // Page 2 sort toggle over the people sort lists.
                    if (selectedPeopleSorts.contains(peopleSorts.get(position))) {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#ececec"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#004E83"));

                        selectedPeopleSorts.remove(peopleSorts.get(position));
                    } else {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#FFFFFF"));

                        selectedPeopleSorts.clear();
                        selectedPeopleSorts.add(peopleSorts.get(position));

                        if (peopleSortSelected[0] != null) {
                            ((RelativeLayout) peopleSortSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent())
                                    .setBackgroundColor(Color.parseColor("#ececec"));
                            ((TextView) peopleSortSelected[0].findViewById(R.id.tv_flow_view_filter_text))
                                    .setTextColor(Color.parseColor("#004E83"));
                        }

                        peopleSortSelected[0] = itemView;
                    }
                    break;
                case 3:
                    // Page 3 sort toggle over the resource sort lists.
                    if (selectedResourceSorts.contains(resourceSorts.get(position))) {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#ececec"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#004E83"));

                        selectedResourceSorts.remove(resourceSorts.get(position));
                    } else {
                        ((RelativeLayout) itemView.findViewById(R.id.tv_flow_view_filter_text).getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        ((TextView) itemView.findViewById(R.id.tv_flow_view_filter_text))
                                .setTextColor(Color.parseColor("#FFFFFF"));

                        selectedResourceSorts.clear();
                        selectedResourceSorts.add(resourceSorts.get(position));

                        if (resourceSortSelected[0] != null) {
                            ((RelativeLayout) resourceSortSelected[0].findViewById(R.id.tv_flow_view_filter_text).getParent())
                                    .setBackgroundColor(Color.parseColor("#ececec"));
                            ((TextView) resourceSortSelected[0].findViewById(R.id.tv_flow_view_filter_text))
                                    .setTextColor(Color.parseColor("#004E83"));
                        }

                        resourceSortSelected[0] = itemView;
                    }
                    break;
                default:
                    break;
            }
        });

        // Closes the drawer and applies the current page's choices: each chosen item's getUscid()
        // goes through AppUtils.parseInt, and 0 is sent when nothing is chosen. Example: on page 2
        // with one people sort chosen and no filter, the expert fragment gets that sort's parsed
        // uscid and category 0, then showList().
        confirmButton.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
            }
            switch (viewPager.getCurrentItem()) {
                // Page 0 reads the video selections, the lists the filter button showed for index
                // 0, and applies them to SearchHotFragment, the fragment doSearch also reloads for
                // page 0.
                case 0:
                    for (Fragment fragment : fragmentManager.getFragments()) {
                        if (fragment instanceof SearchHotFragment) {
                            SearchHotFragment hotFragment = (SearchHotFragment) fragment;
                            hotFragment.setKeyword(keyword);
                            if (!selectedVideoSorts.isEmpty()) {
                                hotFragment.setSortOrder(AppUtils.parseInt(selectedVideoSorts.get(0).getUscid()));
                            } else {
                                hotFragment.setSortOrder(0);
                            }
                            if (!selectedVideoFilters.isEmpty()) {
                                hotFragment.setCategory(AppUtils.parseInt(selectedVideoFilters.get(0).getUscid()));
                            } else {
                                hotFragment.setCategory(0);
                            }
                            hotFragment.scrollToTopAndRefresh();
                        }
                    }
                    break;
                // Page 1 pairs the hotspot selections with SearchVideoFragment and reloads it with
                // resetList().
                case 1:
                    for (Fragment fragment : fragmentManager.getFragments()) {
                        if (fragment instanceof SearchVideoFragment) {
                            SearchVideoFragment videoFragment = (SearchVideoFragment) fragment;
                            videoFragment.setKeyword(keyword);
                            if (!selectedHotspotSorts.isEmpty()) {
                                videoFragment.setSort(AppUtils.parseInt(selectedHotspotSorts.get(0).getUscid()));
                            } else {
                                videoFragment.setSort(0);
                            }
                            if (!selectedHotspotFilters.isEmpty()) {
                                videoFragment.setCategory(AppUtils.parseInt(selectedHotspotFilters.get(0).getUscid()));
                            } else {
                                videoFragment.setCategory(0);
                            }
                            videoFragment.resetList();
                        }
                    }
                    break;
                // Page 2 pairs the people selections with SearchExpertFragment, which reloads
                // through showList().
                case 2:
                    for (Fragment fragment : fragmentManager.getFragments()) {
                        if (fragment instanceof SearchExpertFragment) {
                            SearchExpertFragment expertFragment = (SearchExpertFragment) fragment;
                            expertFragment.setKeyword(keyword);
                            if (!selectedPeopleSorts.isEmpty()) {
                                expertFragment.setSort(AppUtils.parseInt(selectedPeopleSorts.get(0).getUscid()));
                            } else {
                                expertFragment.setSort(0);
                            }
                            if (!selectedPeopleFilters.isEmpty()) {
                                expertFragment.setCategory(AppUtils.parseInt(selectedPeopleFilters.get(0).getUscid()));
                            } else {
                                expertFragment.setCategory(0);
                            }
                            expertFragment.showList();
                        }
                    }
                    break;
                // Page 3 pairs the resource selections with SearchResourceFragment, which reloads
                // by scrolling to the top and refreshing.
                case 3:
                    for (Fragment fragment : fragmentManager.getFragments()) {
                        if (fragment instanceof SearchResourceFragment) {
                            SearchResourceFragment resourceFragment = (SearchResourceFragment) fragment;
                            resourceFragment.setKeyword(keyword);
                            if (!selectedResourceSorts.isEmpty()) {
                                resourceFragment.setSortOrder(AppUtils.parseInt(selectedResourceSorts.get(0).getUscid()));
                            } else {
                                resourceFragment.setSortOrder(0);
                            }
                            if (!selectedResourceFilters.isEmpty()) {
                                resourceFragment.setCategory(AppUtils.parseInt(selectedResourceFilters.get(0).getUscid()));
                            } else {
                                resourceFragment.setCategory(0);
                            }
                            resourceFragment.scrollToTopAndRefresh();
                        }
                    }
                    break;
                default:
                    break;
            }
        });

        // Cancel only closes the drawer; choices made while it was open stay in the selected lists
        // and are used by a later confirm.
        cancelButton.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * 只显示热门列表视图
     */
    final void showResultView() {
        // Result mode: only the hot page list and the refresh layout stay visible; tabs, pager,
        // history and filter button hide and an open drawer closes.
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);
        hotSearchLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        hotPageList.setVisibility(View.VISIBLE);
        historyEmptyLayout.setVisibility(View.GONE);
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        }
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示分页搜索结果视图
     */
    private void showPagerView() {
        // Pager mode hides the history block and the refresh layout, and is the only mode that
        // shows the filter button.
        historyListView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        hotSearchLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);
        hotPageList.setVisibility(View.GONE);
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        }
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 显示历史搜索视图
     */
    final void showHistoryView() {
        // History mode; the clear-all row follows whether searchHistory is empty, while
        // historyLayout itself is made visible by showSearchHistory, not here.
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        historyListView.setVisibility(View.VISIBLE);
        hotSearchLayout.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.GONE);
        hotPageList.setVisibility(View.GONE);
        if (searchHistory.isEmpty()) {
            historyEmptyLayout.setVisibility(View.GONE);
        } else {
            historyEmptyLayout.setVisibility(View.VISIBLE);
        }
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        }
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 移除列表中重复的项目
     *
     * @param list 输入列表
     */
    public static void removeDuplicates(List list) {
        // Keeps the first occurrence of each element in the original order, comparing with equals
        // and hashCode: [a, b, a, c] becomes [a, b, c]. The list is rewritten in place, so it must
        // support clear and addAll, and any holder of the same reference sees the result.
        Set set = new HashSet();
        List tmpList = new ArrayList();
        for (Object element : list) {
            if (set.add(element)) {
                tmpList.add(element);
            }
        }
        list.clear();
        list.addAll(tmpList);
    }

    /**
     * 支付额外搜索次数
     */
    private void payForSearch() {
        // Starts a purchase of the "searchTime" item with an empty second argument; BuyObserver
        // receives this activity for the outcome.
        BuyObserver observer = new BuyObserver(this);
        ApiClient.getInstance().payForItem(observer, "searchTime", "");
    }

    /**
     * 达到搜索次数限制时弹窗提示
     */
    public void showSearchLimitDialog() {
        // The dialog is created once; the tourist flag is read only then, so the choice between
        // the login version and the pay or verify version holds for the rest of this activity's
        // life.
        if (loginDialog == null) {
            // false is passed as the default for the "tourist" key, and the result is cast to
            // Boolean.
            boolean tourist = (Boolean) AppPreferences.getInstance().get("tourist", false);
            if (tourist) {
                // Tourist version: the positive button opens phone login and the negative one
                // dismisses.
                loginDialog = new DialogHelper.Builder(SearchPageActivity.this)
                        .setTitle("搜索受限")
                        .setMessage("您已达到今天的最大搜索次数，如需继续搜索，请登录")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> {
                            Intent intent = new Intent(SearchPageActivity.this, PhoneLoginActivity.class);
                            startActivity(intent);
                        })
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create();
            } else {
                // Other users get two paths: the positive button calls payForSearch, the negative
                // one dismisses and opens ApplyExpertActivity.
                loginDialog = new DialogHelper.Builder(SearchPageActivity.this)
                        .setTitle("搜索受限")
                        .setAccentColor(Color.parseColor("#109eff"))
                        .setMessage("您已达到今天的最大搜索次数（非认证用户10次/天；认证用户100次/天），如需继续搜索，请认证或支付酷币搜索（1酷币/次）")
                        .setPositiveButton("支付", (DialogActionListener) dialog -> payForSearch())
                        .setNegativeButton("认证", (DialogButtonListener) dialog -> {
                            dialog.dismiss();
                            Intent intent = new Intent(SearchPageActivity.this, ApplyExpertActivity.class);
                            startActivity(intent);
                        })
                        .create();
            }
        }
        // Keeps the reused dialog from being shown again while it is already open.
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    /**
     * 判断两个列表内容是否相同
     *
     * @param list1 列表1
     * @param list2 列表2
     * @return 是否相同
     */
    final boolean isSameList(List<String> list1, List<String> list2) {
        // A null on either side counts as different, even when both are null.
        if (list1 == null || list2 == null) {
            return false;
        }
        // Different sizes end the check early without looking at elements.
        if (list1.size() != list2.size()) {
            return false;
        }
        // Order-sensitive comparison with equals: [a, b] and [b, a] differ. Elements of list1 are
        // dereferenced, so they must not be null.
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据关键词发起请求
     *
     * @param keyword 搜索词
     */
    final void saveKeyword(String keyword) {
        // Sends the keyword to checkSearchKeywords; SearchSuggestObserver receives this activity
        // and handles the reply.
        SearchSuggestObserver searchSuggestObserver = new SearchSuggestObserver(this);
        ApiClient.getInstance().checkSearchKeywords(searchSuggestObserver, keyword);
    }

    /**
     * 热搜列表适配器
     */
    class SearchTagAdapter extends FlowAdapter<String, FlowViewHolder> {

        public SearchTagAdapter() {
            // Registers one layout under view type 0, which getItemViewType returns for every
            // position.
            addItemType(0, R.layout.flow_item_search);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void bindItem(FlowViewHolder holder, final int position, String keyword) {
            // Tapping a tag searches it. hotSearchList is read by position, which matches the
            // bound keyword because initTabs gives this adapter hotSearchList as its data; the
            // activity's keyword field is qualified because the parameter shadows it.
            holder.getTextView(R.id.flow_search_text).setText(keyword);
            holder.getView(R.id.flow_search_layout).setOnClickListener(v -> {
                SearchPageActivity.this.keyword = hotSearchList.get(position).trim();
                searchEditText.setText(SearchPageActivity.this.keyword);
                doSearch();
            });
        }
    }

    /**
     * 筛选类适配器
     */
    class FilterAdapter extends FlowAdapter<SearchFilterBean.DataBean.FilterBean, FlowViewHolder> {

        public FilterAdapter() {
            // One item layout under type 0, shared with SortAdapter, so both lists use the same
            // text view id that the click listeners look up.
            addItemType(0, R.layout.flow_item_filter);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, SearchFilterBean.DataBean.FilterBean bean) {
            // Binding paints only items in the current page's selected list and records their
            // views, so after the drawer is rebuilt a later tap on another item can unpaint them.
            TextView textView = holder.getTextView(R.id.tv_flow_view_filter_text);
            textView.setText(bean.getCondition());
            // Same index-to-list pairing as the filter button: 0 video, 1 hotspot, 2 people, 3
            // resource.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (selectedVideoFilters.contains(bean)) {
                        ((RelativeLayout) textView.getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        videoFilterSelected[0] = holder.getItemView();
                    }
                    break;
                case 1:
                    if (selectedHotspotFilters.contains(bean)) {
                        ((RelativeLayout) textView.getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        hotspotFilterSelected[0] = holder.getItemView();
                    }
                    break;
                case 2:
                    if (selectedPeopleFilters.contains(bean)) {
                        ((RelativeLayout) textView.getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        peopleFilterSelected[0] = holder.getItemView();
                    }
                    break;
                case 3:
                    if (selectedResourceFilters.contains(bean)) {
                        ((RelativeLayout) textView.getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        resourceFilterSelected[0] = holder.getItemView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 排序类适配器
     */
    class SortAdapter extends FlowAdapter<SearchFilterBean.DataBean.SortBean, FlowViewHolder> {

        public SortAdapter() {
            // Same layout and type 0 as FilterAdapter.
            addItemType(0, R.layout.flow_item_filter);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, SearchFilterBean.DataBean.SortBean bean) {
            // Paints items found in the current page's selected sort list and records their views
            // in the matching sort slot, with the same index-to-list pairing as the filter button.
            TextView textView = holder.getTextView(R.id.tv_flow_view_filter_text);
            textView.setText(bean.getCondition());
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (selectedVideoSorts.contains(bean)) {
                        ((RelativeLayout) textView.getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        videoSortSelected[0] = holder.getItemView();
                    }
                    break;
                case 1:
                    if (selectedHotspotSorts.contains(bean)) {
                        ((RelativeLayout) textView.getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        hotspotSortSelected[0] = holder.getItemView();
                    }
                    break;
                case 2:
                    if (selectedPeopleSorts.contains(bean)) {
                        ((RelativeLayout) textView.getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        peopleSortSelected[0] = holder.getItemView();
                    }
                    break;
                case 3:
                    if (selectedResourceSorts.contains(bean)) {
                        ((RelativeLayout) textView.getParent())
                                .setBackgroundColor(Color.parseColor("#109EFF"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        resourceSortSelected[0] = holder.getItemView();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
