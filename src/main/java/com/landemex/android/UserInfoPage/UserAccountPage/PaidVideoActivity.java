/*
 * Lists the videos the user has bought, page by page, with pull-to-refresh and load-more. Each
 * request goes through loadVideos, which hands a new PaidVideoSubscriber the current page; that
 * subscriber writes straight into this activity's fields (videos, page, noData and the layouts),
 * which is why they are not private. Refresh sets page back to 1 and load-more raises it, while
 * tapping a row opens VideoPageActivity with the video id and course id. The loading, error, empty
 * and content layouts are switched partly here and partly by the subscriber.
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
import android.widget.LinearLayout;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.PaidViewBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class PaidVideoActivity extends AppCompatActivity {

    protected RecyclerView videoList;
    protected LinearLayout holder;
    protected RefreshLayout refreshLayout;
    protected ConstraintLayout errorLayout;
    protected ConstraintLayout loadingLayout;
    protected ConstraintLayout emptyLayout;
    private Toolbar toolbar;
    PaidVideoAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1.
     */
    protected int page = 1;
    /**
     * Set by the subscriber when the error or empty state shows, and cleared when rows are added;
     * this class does not read it.
     */
    protected boolean noData = false;
    /**
     * The adapter is given this same list, and the subscriber clears and appends to it, so both
     * always work on one list.
     */
    List<PaidViewBean.DataBean> videos;

    /**
     * Ends whichever gesture the layout reports as running; in any other state it does nothing.
     * The subscriber calls it on both completion and error, so the spinner stops either way.
     */
    final void finishLoading() {
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)
            refreshLayout.finishRefresh();
        else if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading)
            refreshLayout.finishLoadMore();
    }

    private void loadVideos() {
        PaidVideoSubscriber subscriber = new PaidVideoSubscriber(this);
        // The page is sent as text: page 3 goes out as "3".
        ApiClient.getInstance().getPaidVideos(subscriber, page + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_video);
        toolbar = findViewById(R.id.toolbar_paid_video);
        videoList = findViewById(R.id.paid_video_container);
        refreshLayout = (RefreshLayout) findViewById(R.id.paid_video_layout);
        holder = findViewById(R.id.paid_video_holder);
        errorLayout = findViewById(R.id.paid_video_error);
        emptyLayout = findViewById(R.id.paid_video_empty);
        loadingLayout = findViewById(R.id.paid_video_loading);

        toolbar.setTitle("已购视频");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((View v) -> finish());

        videos = new ArrayList<>();
        adapter = new PaidVideoAdapter(videos);
        adapter.setOnItemClickListener(position -> {
            // The position indexes the adapter's current list, which the subscriber keeps set to
            // this activity's videos list.
            PaidViewBean.DataBean video = adapter.getVideos().get(position);
            Bundle extras = new Bundle();
            extras.putString("vid", video.getVID());
            // The course id is turned into a string by concatenation, and pageId is always 0 from
            // this screen.
            extras.putString("cid", video.getCourse() + "");
            extras.putInt("pageId", 0);
            //将数据装入Intent，并打开VideoPageActivity，携带参数pageId
            Intent intent = new Intent(PaidVideoActivity.this, VideoPageActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        videoList.setAdapter(adapter);
        videoList.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            // The subscriber clears the list only when the layout is still refreshing and the code
            // is not "-1", so old rows stay if the refresh fails.
            page = 1;
            loadVideos();
        });

        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> {
            // The page advances before the request, and the subscriber lowers it again if the
            // request fails.
            page++;
            loadVideos();
        });

        // Retry from the error screen asks for the current page again and swaps the error layout
        // for the loading one.
        errorLayout.setOnClickListener(v -> {
            loadVideos();
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        });

        // The first load shows the loading layout; the subscriber hides it on completion or error.
        loadingLayout.setVisibility(View.VISIBLE);
        loadVideos();
    }
}
