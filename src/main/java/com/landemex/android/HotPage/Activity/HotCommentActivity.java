/*
 * Screen listing the comments for one hotspot, whose id arrives in the "hid" extra, with
 * pull-to-refresh, paged loading and a box for posting a comment or a reply. Each load creates a
 * HotCommentObserver for the current page, and posting uses AddCommentObserver or
 * SendCommentHintObserver. These observers receive the activity itself, so they can reach its
 * package-private fields. On leaving, the adapter's item count goes back to the caller as the
 * result code.
 */
package com.landemex.android.HotPage.Activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotCommentBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.net.api.ApiClient;
import app.comment.hot.HotCommentAdapter;
import com.xieyangzhe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HotCommentActivity extends AppCompatActivity {

    HotCommentAdapter adapter;
    EditText commentInput;
    LinearLayout recyclerHolder;
    LinearLayout bottomLayout;
    RefreshLayout refreshLayout;
    LoadingDialog loadingDialog;
    ConstraintLayout errorLayout;
    ConstraintLayout emptyLayout;
    ConstraintLayout loadingLayout;

    private Toolbar toolbar;
    private Button sendButton;
    private RecyclerView recyclerView;
    private String hotId;
    /**
     * Page number sent with the next load. It starts at 1; refresh resets it to 1, and load-more
     * adds one before requesting.
     */
    int page = 1;
    List<HotCommentBean.DataBean> comments = new ArrayList<>();
    /**
     * While isReplying is true, the send button posts a reply to replyId instead of a new comment.
     * The keyboard listener sets isReplying back to false once the keyboard closes.
     */
    String replyId;
    boolean isReplying = false;

    @Override
    public void onBackPressed() {
        // The result code carries the number of items in the adapter, or 0 when no adapter exists
        // yet.
        if (adapter != null)
            setResult(adapter.getItemCount());
        else
            setResult(0);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_comment);
        initViews();
        setupToolbar();

        // hotId stays null when there is no "hid" extra, and every request then goes out with a
        // null id.
        if (getIntent() != null)
            hotId = getIntent().getStringExtra("hid");

        adapter = new HotCommentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            loadComments();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> {
            page += 1;
            loadComments();
        });

        // Tapping the error view retries the current page and shows the loading view again.
        errorLayout.setOnClickListener(v -> {
            loadComments();
            loadingLayout.setVisibility(View.VISIBLE);
        });
        loadingLayout.setVisibility(View.VISIBLE);
        loadComments();
    }

    /**
     * Ends whichever of refresh or load-more is in progress and does nothing in any other state.
     */
    final void stopRefreshOrLoad() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Must run after setContentView and before setupToolbar, which uses the toolbar, bottom
     * layout, recycler and input found here.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar_hot_comment);
        recyclerView = findViewById(R.id.hot_comment_recycler);
        commentInput = findViewById(R.id.hot_comment_text);
        sendButton = findViewById(R.id.hot_comment_button);
        errorLayout = findViewById(R.id.hot_comment_error);
        emptyLayout = findViewById(R.id.hot_comment_empty);
        refreshLayout = (RefreshLayout) findViewById(R.id.hot_comment_recycler_layout);
        recyclerHolder = findViewById(R.id.hot_comment_recycler_holder);
        loadingLayout = findViewById(R.id.hot_comment_loading);
        bottomLayout = findViewById(R.id.hot_comment_bottom);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
    }

    /**
     * Creates a fresh observer for each request, using the current page and hotId.
     */
    final void loadComments() {
        HotCommentObserver observer = new HotCommentObserver(this);
        ApiClient.getInstance().getHotspotComments(observer, page, hotId);
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    private void setupToolbar() {
        toolbar.setTitle("动态评论");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((View view) -> {
            if (adapter != null)
                setResult(adapter.getItemCount());
            else
                setResult(0);
            finish();
        });

        // On every layout pass, the keyboard height is estimated as the root view height minus the
        // bottom of the visible frame. With a 1920 px root and a visible bottom of 1920, the
        // height is 0. Anything up to 300 px counts as closed, which ends reply mode and restores
        // the default hint.
        bottomLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    bottomLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = bottomLayout.getRootView().getHeight();

                    int keypadHeight = screenHeight - r.bottom;
                    if (keypadHeight <= 300) {
                        hideKeyboard();
                        isReplying = false;
                        commentInput.setHint("说点什么");
                    }
                }
                );

        // Hovering over the list hides the keyboard and consumes the event.
        recyclerView.setOnHoverListener((view, motionEvent) -> {
            hideKeyboard();
            return true;
        });

        sendButton.setOnClickListener((View view) -> {
            // Input is trimmed; text that is empty after trimming is rejected with a toast and
            // nothing is sent.
            if (commentInput.getText().toString().trim().length() == 0)
                ToastUtils.show("评论不能为空");
            else {
                if (isReplying)
                    postReply(commentInput.getText().toString().trim());
                else
                    postComment(commentInput.getText().toString().trim());
                // The input is cleared right after the request starts, before any response
                // arrives.
                commentInput.setText("");
            }
        });

    }

    private void postComment(String content) {
        AddCommentObserver observer = new AddCommentObserver(this);
        ApiClient.getInstance().addHotspotComment(observer, hotId, content);
    }

    private void postReply(String content) {
        SendCommentHintObserver replyObserver = new SendCommentHintObserver(this);
        // Sends the trimmed text as a reply to the comment identified by replyId, within this
        // hotspot.
        ApiClient.getInstance().addHotspotReplyComment(replyObserver, hotId, content, replyId);
    }
}
