/*
 * Shows paged follow notifications in a pull-to-refresh list, with loading, error and empty views.
 * loadData pairs the current page with a new FollowNewsObserver, which changes this fragment's
 * views, dataList and page from outside through package access. Refresh sets page to 1 and
 * load-more raises it before the request; a failed load lets the observer lower it back.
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
import com.landemex.android.Utils.GsonBean.UserFollowNewsBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.message.adapter.MessageFansAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends Fragment {
    RefreshLayout refreshLayout;
    RelativeLayout noDataView;
    LinearLayout holderView;
    ImageView errorView;
    ProgressBar loadingView;

    /**
     * Holds every page loaded so far; a refresh clears it, and each non-empty reply is appended
     * and the whole list handed to the adapter.
     */
    List<UserFollowNewsBean.DataBean> dataList;

    MessageFansAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * For example, a load-more from page 1 asks for page 2; if that fails, page returns to 1, so
     * the next load-more asks for 2 again. It never goes below 1.
     */
    int page = 1;

    private void loadData() {
        FollowNewsObserver observer = new FollowNewsObserver(this);
        ApiClient.getInstance().getUserFollowNews(observer, page);
    }

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    /**
     * Finishes the refresh or the load-more according to the layout's current state, and does
     * nothing when neither is running.
     */
    final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Forwards to the adapter's markAllRead; the adapter only exists after onCreateView.
     */
    public void notifyAdapter() {
        adapter.markAllRead();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_fans, container, false);
        recyclerView = view.findViewById(R.id.message_fans_recycler);

        noDataView = view.findViewById(R.id.message_fans_no);
        errorView = view.findViewById(R.id.message_fans_error);
        holderView = view.findViewById(R.id.message_fans_holder);
        refreshLayout = view.findViewById(R.id.message_fans_layout);
        loadingView = view.findViewById(R.id.message_fans_loading);

        // Starts with only the spinner showing; the observer later makes the holder or the error
        // view visible.
        loadingView.setVisibility(View.VISIBLE);
        holderView.setVisibility(View.GONE);

        dataList = new ArrayList<>();
        adapter = new MessageFansAdapter(getContext());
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
        // Retrying reuses the current page, already stepped back after a failed load-more, and
        // replaces the error image with the spinner.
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
