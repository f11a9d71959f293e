/*
 * Shows a paged, pull-to-refresh list of people who match a search keyword, with an
 * advanced-search button that depends on the stored tourist flag. Every load goes through
 * loadExperts, which sends the keyword, page, sort and category to ApiClient with a
 * SearchExpertObserver. That observer writes straight into this fragment's package-private list,
 * adapter, page counter and layouts. A refresh sets the page back to 1 and a load-more raises it,
 * and the refresh layout's state tells the observer whether to replace the list or append to it.
 * EventBus events, registered for the lifetime of the view, update follow state in place or rerun
 * a search that found nothing.
 */
package app.search.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.landemex.android.Utils.GsonBean.SearchPeopleNewBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.MyLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.home.adapter.ExpertListAdapter;
import app.net.api.ApiClient;
import app.entity.Option;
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

public class SearchExpertFragment extends Fragment {
    private String keyword;
    /**
     * One-based page number, sent with each request as a string; a load-more raises it before the
     * call, and the observer lowers it again when that call fails.
     */
    int pageIndex = 1;
    private int category = 0;
    private int sortType = 0;

    private Button advanceButton;
    /**
     * True after setKeyword until the next pull-to-refresh starts; onResume reads it through
     * refreshIfNeeded.
     */
    private boolean needsRefresh;


    private RecyclerView recyclerView;
    RelativeLayout emptyLayout;
    RefreshLayout refreshLayout;
    ConstraintLayout errorLayout;
    LinearLayout holderLayout;
    ConstraintLayout loadingLayout;

    ExpertListAdapter adapter;
    /**
     * Created in onCreateView and filled only by SearchExpertObserver, which appends each page and
     * clears the list when a refresh response arrives.
     */
    List<SearchPeopleNewBean.DataBean.DataListBean> experts;


    public static SearchExpertFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        SearchExpertFragment fragment = new SearchExpertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoSize.autoConvertDensity(getActivity(), 410, true);
        // Registered before inflating. onDestroyView() unregisters after calling super.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_search_expert, container, false);
        recyclerView = view.findViewById(R.id.search_expert_container);
        emptyLayout = view.findViewById(R.id.search_expert_empty);
        refreshLayout = view.findViewById(R.id.search_expert_layout);
        errorLayout = view.findViewById(R.id.search_expert_error);
        holderLayout = view.findViewById(R.id.search_expert_holder);
        loadingLayout = view.findViewById(R.id.search_expert_loading);
        advanceButton = view.findViewById(R.id.search_button_advance);

        //高级搜索
        advanceButton.setOnClickListener(v -> {
            // A missing preference reads as false, so only users flagged as tourists get the login
            // prompt instead of advanced search.
            Boolean tourist = (Boolean) AppPreferences.getInstance().get("tourist", false);
            if (tourist) {
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能进行高级搜索")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(), PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            }else {
                startActivity(new Intent(getContext(), AdvanceSearchActivity.class));
            }
        });


        //加载资源
        experts = new ArrayList<>();
        adapter = new ExpertListAdapter(getContext());
        MyLayoutManager myLayoutManager = new MyLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(myLayoutManager);

        // Starting a refresh clears the pending-keyword flag, so a later onResume does not search
        // again for the same keyword.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
                        pageIndex = 1;
                        needsRefresh = false;
                        loadExperts();
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            pageIndex++;
            loadExperts();
        });
        // Retries with whatever page number is current rather than page 1, and shows the loading
        // view until the observer hides it.
        errorLayout.setOnClickListener(v -> {
            loadExperts();
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        });
        // Starts the first load at once; the refreshing state it sets is what makes the observer
        // clear the list before filling it.
        refreshLayout.autoRefresh();
        return view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        needsRefresh = true;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSort(int sort) {
        this.sortType = sort;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Option o) {
        // The option's name is matched against each person's id, and every entry with that id
        // takes the option's selected state as its follow flag; the whole list is then redrawn.
        for (SearchPeopleNewBean.DataBean.DataListBean p : experts) {
            if (p.getPID().equals(o.getName())) {
                p.setFollowed(o.isSelected());
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeywordEvent(PageContent pageContent) {
        // Reruns the search only when the event names the current keyword and nothing is loaded
        // yet, so a list that already shows results is left alone.
        if (pageContent.getContent().equals(keyword) && experts.isEmpty()) {
            refreshLayout.autoRefresh();
        }
    }


    private void loadExperts() {
        Log.d("SearchExpertFragment176", "getData:");
        SearchExpertObserver observer = new SearchExpertObserver(this);
        ApiClient.getInstance().searchPeopleApp(observer,keyword,pageIndex+"",sortType,category);
    }

    /**
     * Called by the observer on completion and on error; it ends whichever gesture is active and
     * does nothing in any other state.
     */
    final void finishRefreshOrLoadMore() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Example: calling setKeyword("x") while the fragment is paused and then resuming triggers one
     * auto-refresh; the refresh listener clears the flag, so the next resume does nothing.
     */
    public void refreshIfNeeded() {
        if (needsRefresh) {
            Log.d("SearchExpertFragment242", "onResume:");
            refreshLayout.autoRefresh();
        }
    }

    public void showList() {
        // Before onCreateView has run the views are null, so the call does nothing; after that it
        // brings back the list view, jumps to the top and reloads from page 1.
        if (refreshLayout != null) {
            holderLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfNeeded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard makes a second teardown without a new registration harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Zero is the default for both filters; these reset methods restore it without starting a
     * reload.
     */
    public void resetCategory() {
        category = 0;
    }

    public void resetSort() {
        sortType = 0;
    }



}
