/*
 * Shows the user's account record history as a paged, pull-to-refresh list. Each load creates an
 * AccountRecordObserver and requests the current page from ApiClient. The observer writes directly
 * into this activity's records list, adapter, page counter and views, which is why those fields
 * are package-visible. A refresh resets to page 1, load-more advances the page, and tapping the
 * error view retries the current page. The observer calls finishRefreshing to end whichever
 * gesture started the load.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AccountRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends AppCompatActivity {
    SmartRefreshLayout refreshLayout;
    AccountRecordAdapter adapter;
    /**
     * Accumulates every loaded page. The adapter is handed this same list.
     */
    List<AccountRecordBean.DataBean> records = new ArrayList<>();
    ProgressBar loadingBar;
    ConstraintLayout errorView, emptyView;
    private Toolbar toolbar;
    /**
     * One-based page number sent with the next request. The observer steps it back after a failed
     * load-more.
     */
    int page = 1;
    private RecyclerView recyclerView;
    private TextView paidVideoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        toolbar = findViewById(R.id.toolbar_account_detail);
        recyclerView = findViewById(R.id.account_detail_list);
        loadingBar = findViewById(R.id.account_detail_loading);
        errorView = findViewById(R.id.account_detail_error);
        refreshLayout = findViewById(R.id.account_detail_refresh);
        emptyView = findViewById(R.id.account_detail_empty);
        paidVideoButton = findViewById(R.id.button_paid_video);
        toolbar.setTitle("账单明细");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        adapter = new AccountRecordAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // First load. The observer hides the loading bar when the request ends.
        loadPage();
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            // A refresh re-requests page 1. The observer clears the old records only once that
            // response arrives without the failure code.
            page = 1;
            loadPage();
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> {
            page++;
            loadPage();
        });
        errorView.setOnClickListener(view -> {
            // Retries without changing the page. The error view is hidden and the loading bar
            // shown while the request runs.
            loadPage();
            errorView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
        });
        paidVideoButton.setOnClickListener(view -> {
            startActivity(new Intent(this, PaidVideoActivity.class));
        });
    }

    /**
     * Ends only the gesture that is currently active. In any other state it does nothing.
     */
    final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadPage() {
        AccountRecordObserver observer = new AccountRecordObserver(this);
        // The page number is sent as a string, such as "3".
        ApiClient.getInstance().getAccountRecords(observer, page + "");
    }
}
