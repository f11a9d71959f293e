/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. onCreateView inflates
 * and wires the views, adapter and refresh listeners, then asks ApiClient for page 1. Each request
 * gets a new SystemMessageObserver, which writes straight into this fragment's package-visible
 * fields (messages, page, the state views and refreshLayout). Refresh resets page to 1, and
 * load-more raises it before asking; the observer steps it back when a page fails. The loading
 * spinner stays up until the observer's first onComplete or onError.
 */
package app.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserSystemNewsBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.message.adapter.LinkedSystemMessageAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * One-based page number sent with the next request; the observer decrements it after a failed
     * load-more.
     */
    int page = 1;

    RelativeLayout noDataView;
    ImageView errorView;
    LinearLayout holderView;

    LinkedSystemMessageAdapter adapter;
    /**
     * All pages loaded so far, in order; the observer clears it on refresh, appends each non-empty
     * page and hands the whole list to the adapter.
     */
    List<UserSystemNewsBean.DataBean> messages;

    RefreshLayout refreshLayout;
    ProgressBar loadingView;

    public static SystemMessageFragment newInstance() {
        return new SystemMessageFragment();
    }

    /**
     * page must already hold the wanted number, because it is read here when the call is made.
     */
    private void requestData() {
        SystemMessageObserver observer = new SystemMessageObserver(this);
        ApiClient.getInstance().getSystemNews(observer, page);
    }

    /**
     * Ends whichever gesture is running and does nothing in any other state, so it is harmless
     * after the first load or an error-view retry, since neither starts a gesture.
     */
    final void finishRefresh() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * adapter is created in onCreateView, so this must not be called before the view exists.
     */
    public void refreshAdapter() {
        adapter.markAllRead();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_system, container, false);
        recyclerView = view.findViewById(R.id.message_system_recycler);
        noDataView = view.findViewById(R.id.message_system_no);
        errorView = view.findViewById(R.id.message_system_error);
        holderView = view.findViewById(R.id.message_system_holder);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.message_system_layout);
        loadingView = view.findViewById(R.id.message_system_loading);

        // Spinner up and content hidden until the observer's onComplete or onError hides the
        // spinner.
        loadingView.setVisibility(View.VISIBLE);
        holderView.setVisibility(View.GONE);

        // Created before the first request so the observer always finds a list, empty at first.
        messages = new ArrayList<>();
        adapter = new LinkedSystemMessageAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);


        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            // The observer sees the Refreshing state and clears the old list before using this
            // page.
            page = 1;
            requestData();
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> {
            // Raised before the request; for example, with pages 1 and 2 shown it becomes 3, and a
            // failure puts it back to 2.
            page++;
            requestData();
        });

        // A retry keeps the current page and swaps the error image for the spinner until the
        // response arrives.
        errorView.setOnClickListener(v -> {
            requestData();
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        });
        // This first load starts no gesture, so the observer appends to the empty list instead of
        // clearing it.
        requestData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
