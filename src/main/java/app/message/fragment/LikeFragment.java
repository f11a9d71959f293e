/*
 * Shows paged like notifications in a pull-to-refresh list, with loading, error and empty views.
 * Every loadData call sends the current page with its own LikeNewsObserver, which writes this
 * fragment's views, dataList and page through package access. A refresh resets page to 1 and a
 * load-more raises it before asking; the observer takes it back after a failed load.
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
import com.landemex.android.Utils.GsonBean.UserLikeNewsBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.message.adapter.HotMessageAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends Fragment {
    RefreshLayout refreshLayout;
    RelativeLayout noDataView;
    LinearLayout holderView;
    ImageView errorView;
    ProgressBar loadingView;

    /**
     * Grows with each loaded page; a refresh empties it, and the observer passes the whole list to
     * setLikeNews after each append.
     */
    List<UserLikeNewsBean.DataBean> dataList;
    HotMessageAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Next page to ask for, never below 1; for example, a failed load-more for page 4 leaves it at
     * 3, so the next load-more requests 4 again.
     */
    int page = 1;

    private void loadData() {
        LikeNewsObserver observer = new LikeNewsObserver(this);
        ApiClient.getInstance().getUserLikeNews(observer, page);
    }

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    /**
     * Closes whichever gesture is running according to the layout's state; with neither running it
     * does nothing.
     */
    final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Relays to the adapter's markAllRead; it is only usable after onCreateView has created the
     * adapter.
     */
    public void notifyAdapter() {
        adapter.markAllRead();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_like, container, false);
        recyclerView = view.findViewById(R.id.message_like_recycler);
        noDataView = view.findViewById(R.id.message_like_no);
        errorView = view.findViewById(R.id.message_like_error);
        holderView = view.findViewById(R.id.message_like_holder);
        refreshLayout = view.findViewById(R.id.message_like_layout);
        loadingView = view.findViewById(R.id.message_like_loading);

        // The holder stays hidden behind the spinner until the observer chooses the holder or the
        // error view.
        loadingView.setVisibility(View.VISIBLE);
        holderView.setVisibility(View.GONE);

        dataList = new ArrayList<>();
        adapter = new HotMessageAdapter(getContext());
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
        // A retry resends the current page, already lowered after a failure, and shows the spinner
        // instead of the error image.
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
