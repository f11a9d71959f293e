/*
 * Shows the questions returned by getMyQuestions as a paged list in a refresh layout, backed by
 * UserAskAdapter. onCreateView binds the views, wires refresh, load-more and error-tap listeners,
 * and starts the first load. Every load creates an AskObserver that reads and writes this
 * fragment's package-private views, the asks list and page. page must therefore still name the
 * requested page when the response is handled.
 */
package app.ask.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserAskBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.ask.adapter.UserAskAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class AskFragment extends Fragment{

    private RecyclerView recyclerView;

    LinearLayout contentHolder;
    ConstraintLayout emptyView;
    ConstraintLayout errorView;
    ConstraintLayout loadingView;
    RefreshLayout refreshLayout;
    UserAskAdapter adapter;
    List<UserAskBean.DataBean> asks;

    /**
     * The page the next load requests. Refresh sets it to 1, load-more adds one, and AskObserver
     * subtracts one after a failed page above 1.
     */
    int page = 1;

    public AskFragment() {

    }

    public static AskFragment newInstance() {
        return new AskFragment();
    }

    /**
     * Ends the refresh or load-more animation, whichever is running, and does nothing otherwise.
     * The observer calls it when a request completes or fails.
     */
    final void finishRefresh() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Fetches the page currently held in page; callers set page before calling.
     */
    public void loadAsks(){
        AskObserver observer = new AskObserver(this);
        ApiClient.getInstance().getMyQuestions(observer, page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_ask, container, false);
        recyclerView = view.findViewById(R.id.user_ask_container);
        refreshLayout = view.findViewById(R.id.user_ask_layout);
        contentHolder = view.findViewById(R.id.user_ask_holder);
        errorView = view.findViewById(R.id.user_ask_error);
        emptyView = view.findViewById(R.id.user_ask_empty);
        loadingView = view.findViewById(R.id.user_ask_loading);
        adapter = new UserAskAdapter(getContext());
        // Collects all loaded questions. AskObserver appends to it and hands this same list to the
        // adapter.
        asks = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadAsks();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page += 1;
            loadAsks();
        });
        // Retries the last requested page and swaps the error view for the loading view.
        errorView.setOnClickListener((v)->{
            loadAsks();
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        });
        loadingView.setVisibility(View.VISIBLE);
        loadAsks();
        return view;
    }
}
