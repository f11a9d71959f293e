/*
 * Shows paged comment notifications in a pull-to-refresh list, with separate loading, error and
 * empty views. Each loadData call sends the current page with a fresh CommentNewsObserver. That
 * observer reads and writes this fragment's package-visible views, dataList and page directly. A
 * refresh resets page to 1 and a load-more raises it before the request; the observer lowers it
 * again when a load fails.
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
import com.landemex.android.Utils.GsonBean.UserCommentNewsBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.message.adapter.MessageHotAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends Fragment {
    RefreshLayout refreshLayout;
    RelativeLayout noDataView;
    LinearLayout holderView;
    ImageView errorView;
    ProgressBar loadingView;

    /**
     * Accumulates every loaded page; the observer clears it on a refresh, appends to it and hands
     * it to the adapter.
     */
    List<UserCommentNewsBean.DataBean> dataList;
    MessageHotAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The next page to request, starting at 1. For example, a load-more from page 2 sets it to 3;
     * if that load fails, the observer sets it back to 2, so the next load-more asks for 3 again.
     */
    int page = 1;

    private void loadData() {
        CommentNewsObserver observer = new CommentNewsObserver(this);
        ApiClient.getInstance().getUserCommentNews(observer, page);
    }

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    /**
     * Ends whichever gesture the layout reports as running. In any other state, such as the first
     * load or a retry from the error view, it does nothing.
     */
    final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Passes through to the adapter's markAllRead, so it needs onCreateView to have run first,
     * since the adapter is created there.
     */
    public void notifyAdapter() {
        adapter.markAllRead();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_comment, container, false);
        recyclerView = view.findViewById(R.id.message_comment_recycler);
        noDataView = view.findViewById(R.id.message_comment_no);
        errorView = view.findViewById(R.id.message_comment_error);
        holderView = view.findViewById(R.id.message_comment_holder);
        refreshLayout = view.findViewById(R.id.message_comment_layout);
        loadingView = view.findViewById(R.id.message_comment_loading);

        // Until the first reply only the spinner shows; the observer later reveals the holder or
        // the error view.
        loadingView.setVisibility(View.VISIBLE);
        holderView.setVisibility(View.GONE);

        dataList = new ArrayList<>();
        adapter = new MessageHotAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            page++;
            loadData();
        });
        // A retry asks again for the current page, which a failure has already stepped back, and
        // swaps the error image for the spinner.
        errorView.setOnClickListener(v -> {
            loadData();
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        });
        loadData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
