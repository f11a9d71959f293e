/*
 * Lists the users that a given user follows, or that the signed-in user follows when the intent
 * passes the user id me. The list sits in a RecyclerView inside a pull-to-refresh layout with a
 * search box. loadFollowings reads the shared page and searchKeyword fields and passes the
 * response to a FollowingListObserver. A refresh sets page to 1, load-more adds one, and a search
 * saves the keyword and then starts a refresh. finishRefreshOrLoad closes whichever gesture is
 * active. setupListeners ends by showing the loading dialog and requesting page 1.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.FollowingListBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.api.ApiClient;
import app.hotspot.ui.FollowingAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserFollowingActivity extends AppCompatActivity {

    private String userId;
    private String searchKeyword;
    /**
     * 1-based page number, sent as a string; back to 1 on refresh and one higher on each
     * load-more.
     */
    private int page = 1;
    private boolean isSelf = false;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    List<FollowingListBean.DataBean> followings;
    FollowingAdapter adapter;
    private RelativeLayout backButton;
    private EditText searchEditText;
    private TextView searchButton;
    private RelativeLayout tempFocus;
    ConstraintLayout errorView;
    LoadingDialog loadingDialog;
    LinearLayout holder;
    RefreshLayout refreshLayout;
    ConstraintLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_following);

        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("user_id");
        } else {
            userId = null;
        }

        // The literal me means the signed-in user: userId becomes null and isSelf becomes true.
        if (userId != null && userId.equals("me"))
        {
            userId = null;
            isSelf = true;
        }

        initViews();
        setupListeners();
    }

    /**
     * Uses the layout's state to decide whether to close a refresh or a load-more; any other state
     * is left alone.
     */
    final void finishRefreshOrLoad() {
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_user_following);
        recyclerView = (RecyclerView) findViewById(R.id.user_following_container);
        backButton = (RelativeLayout) toolbar.findViewById(R.id.user_following_back_button);
        searchButton = (TextView) toolbar.findViewById(R.id.user_following_search_button_text);
        searchEditText = (EditText) toolbar.findViewById(R.id.user_following_search_text_search);
        tempFocus = (RelativeLayout) toolbar.findViewById(R.id.temp_focus);
        errorView = (ConstraintLayout) findViewById(R.id.user_following_error);
        refreshLayout = (RefreshLayout) findViewById(R.id.user_following_layout);
        holder = (LinearLayout) findViewById(R.id.user_following_holder);
        emptyView = (ConstraintLayout) findViewById(R.id.user_following_empty);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
    }

    private void loadFollowings() {
        FollowingListObserver followingListObserver = new FollowingListObserver(this);
        // userId and searchKeyword may be null and are passed as they are; the keyword stays null
        // until the first search.
        ApiClient.getInstance().getFollowingListByKey(followingListObserver, page + "", userId, searchKeyword);
    }

    /**
     * hideSoftInputFromWindow hides the keyboard if it is shown and does nothing if it is hidden.
     */
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    private void setupListeners() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton.setOnClickListener(v -> finish());

        followings = new ArrayList<>();
        // isSelf is handed to FollowingAdapter, so the adapter knows whether this is the signed-in
        // user's own list.
        adapter = new FollowingAdapter(this,isSelf);

        searchButton.setOnClickListener(v -> {
            searchKeyword = searchEditText.getText().toString();
            // autoRefresh triggers the refresh listener below, which resets page to 1 and reloads
            // with the new keyword.
            refreshLayout.autoRefresh();
            tempFocus.requestFocus();
            toggleKeyboard();
        });

        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            // Acts on ENTER key-up only, so each press runs one search, and returning true
            // consumes that event.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                searchKeyword = searchEditText.getText().toString();
                refreshLayout.autoRefresh();
                toggleKeyboard();
                tempFocus.requestFocus();
                return true;
            }
            return false;
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout1 -> {
            page = 1;
            loadFollowings();
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout1 -> {
            // Load-more requests the following page, so page 2 becomes page 3.
            page += 1;
            loadFollowings();
        });

        errorView.setOnClickListener(v -> {
            // Retries with the current page and keyword, then hides the error view while the
            // dialog shows.
            loadFollowings();
            loadingDialog.show();
            errorView.setVisibility(View.GONE);
        });

        loadingDialog.show();
        loadFollowings();
    }
}
