/*
 * Shows one user's profile page with a pageable video list. onCreate resolves the user id, hides
 * the info and error views, requests the profile, and wires a vertical RecyclerView whose
 * pull-to-refresh and load-more gestures adjust `page` before calling loadVideos. Both the profile
 * and video requests go through ApiClient.getNormalUserInfo, each with a new observer built around
 * this activity; the profile request always asks for page 1. The package-visible final methods
 * update the refresh state, the error view, the follow button and the preview bounds, and
 * KeywordAdapter turns the `keywords` list into clickable flow chips.
 */
package com.landemex.android.ExpertPage.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.UserInfoPage.Activity.SelectKeywordActivity;
import com.landemex.android.UserInfoPage.Activity.UserFollowerActivity;
import com.landemex.android.UserInfoPage.Activity.UserFollowingActivity;
import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.StatusBarUtils;

import app.expert.follow.ExpertNewVideoAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class NormalUserPageActivity extends AppCompatActivity {

    private Toolbar toolbar;
    LinearLayout askButton;
    TextView nameText;
    ImageView headImage;
    TextView keywordText;
    TextView followerText;
    TextView followingText;
    private LinearLayout followerButton;
    private LinearLayout followingButton;
    TextView followButton;
    LinearLayout infoContainer;
    ConstraintLayout errorLayout;
    RelativeLayout loadingLayout;
    private ImageView vIcon;
    AppBarLayout appBar;
    TextView toolbarTitle;
    private RecyclerView recyclerView;
    /**
     * Taken from the "uid" extra, or else from the "uid" query parameter of the intent's data URI;
     * it stays null if neither is present.
     */
    String userId;
    ExpertNewVideoAdapter videoAdapter;
    RefreshLayout refreshLayout;
    private LinearLayout videoParent;
    private final String baseUrl = "https://www.app.example";
    FlowView keywordLayout;
    TextView lineText;
    List<String> keywords = new ArrayList<>();
    KeywordAdapter keywordAdapter;
    String userName = "";
    private String nickname = "";
    ImageView shareButton;
    String shareUrl = "http://www.app.example/html/forwardPeople.html?";
    List<NormalUserBean.DataBean.VideosBean> videos = new ArrayList<>();
    /**
     * One-based index of the video page sent with loadVideos; refresh resets it to 1 and load-more
     * increments it.
     */
    int page = 1;
    private ImageView pageImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_user_page);
        findViews();
        setupListeners();

        // Lookup order: the "uid" extra first, then the launch URI's query parameter; the fallback
        // "1" is used only when there is no intent at all.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("uid");
            if (userId == null) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    userId = uri.getQueryParameter("uid");
                }
            }
        } else {
            userId = "1";
        }

        // Both panels start hidden so that neither shows before a response arrives.
        infoContainer.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        loadUserInfo();

        // The adapter and layout manager are attached here, after loadUserInfo has started, and
        // the list starts out empty.
        videoAdapter = new ExpertNewVideoAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setLayoutManager(layoutManager);

        // Either branch ends up loading page 1: page 3 becomes 1 before the request, and page 1 is
        // requested as it is.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (page == 1) {
                loadVideos();
            } else {
                page = 1;
                loadVideos();
            }
        });

        // The counter moves before the request, so from page 1 a load-more asks for page 2;
        // nothing here moves it back if that request fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadVideos();
        });

        errorLayout.setOnClickListener(v -> {

        });
    }

    /**
     * Closes whichever indicator is running, the refresh header or the load-more footer; if the
     * layout is in neither state, nothing happens.
     */
    final void finishRefreshOrLoad() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void findViews() {
        toolbar = findViewById(R.id.toolbar_user_page);
        askButton = findViewById(R.id.user_page_ask_button);
        nameText = findViewById(R.id.user_page_name);
        headImage = findViewById(R.id.user_page_head);
        keywordText = findViewById(R.id.user_page_keyword);
        followerText = findViewById(R.id.user_page_follower);
        followingText = findViewById(R.id.user_page_following);
        followerButton = findViewById(R.id.user_page_button_follower);
        followingButton = findViewById(R.id.user_page_button_following);
        followButton = findViewById(R.id.user_page_follow_button);
        infoContainer = findViewById(R.id.user_info_container);
        errorLayout = findViewById(R.id.user_page_error);
        loadingLayout = findViewById(R.id.user_page_loading);
        vIcon = findViewById(R.id.user_page_v);
        appBar = findViewById(R.id.user_page_appbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        recyclerView = findViewById(R.id.user_page_recycler);
        // Cast needed because the view is used through the RefreshLayout interface rather than as
        // a concrete view type.
        refreshLayout = (RefreshLayout) findViewById(R.id.user_video_layout);
        videoParent = findViewById(R.id.user_video_parent);
        keywordLayout = findViewById(R.id.normal_user_page_keyword_layout);
        lineText = findViewById(R.id.user_page_line);
        shareButton = findViewById(R.id.user_page_share);
    }

    private void loadUserInfo() {
        NormalUserInfoObserver userInfoObserver = new NormalUserInfoObserver(this);
        // Page 1 is fixed here, independent of the `page` counter used for the video list.
        ApiClient.getInstance().getNormalUserInfo(userInfoObserver, userId, 1);
    }

    private void loadVideos() {
        NormalUserVideosObserver videosObserver = new NormalUserVideosObserver(this);
        ApiClient.getInstance().getNormalUserInfo(videosObserver, userId, page);
    }



    /**
     * Must run after findViews, since it dereferences toolbar and both follow-list buttons.
     */
    private void setupListeners() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // The back arrow closes this screen without any further cleanup.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        followingButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, UserFollowingActivity.class);
            // Both follow lists get the id under "user_id", not the "uid" key this screen itself
            // reads.
            intent.putExtra("user_id", userId);
            startActivity(intent);
        });
        followerButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, UserFollowerActivity.class);
            intent.putExtra("user_id", userId);
            startActivity(intent);
        });
    }

    /**
     * Replaces any earlier click listener on the error panel so that tapping it re-requests the
     * profile; the video list is not reloaded by this retry.
     */
    final void showErrorView() {
        infoContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setOnClickListener(v -> {
            loadUserInfo();
        });
    }

    /**
     * The button switches to the followed look ("已关注", followed) before the request is sent, so
     * the UI changes even if the call later fails; the userId parameter shadows the field.
     */
    final void showFollowed(String userId, NormalUserBean bean) {
        followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        followButton.setText("已关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));
        FollowExpertObserver followExpertObserver = new FollowExpertObserver(this, bean);
        ApiClient.getInstance().addFollowExpert(followExpertObserver, userId);
    }

    /**
     * Mirror of showFollowed: restores the "+ 关注" (follow) style first, then sends the unfollow
     * request with an observer holding the same bean.
     */
    final void showUnfollowed(String userId, NormalUserBean bean) {
        followButton.setBackgroundResource(R.drawable.follow_button);
        followButton.setText("+ 关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));
        UnfollowExpertObserver unfollowExpertObserver = new UnfollowExpertObserver(this, bean);
        ApiClient.getInstance().unfollowExpert(unfollowExpertObserver, userId);
    }

    /**
     * Fills the preview bounds from the head image's on-screen rectangle; if headImage is null the
     * rectangle stays empty before the shift below.
     */
    final void showImagePreview(ImageViewInfo info) {
        ImageView mImagePreview = headImage;
        Rect mBounds = new Rect();
        if (mImagePreview != null) {
            mImagePreview.getGlobalVisibleRect(mBounds);
        }
        // shift the visible rect down by the status bar height
        mBounds.top += StatusBarUtils.getStatusBarHeight();
        mBounds.bottom += StatusBarUtils.getStatusBarHeight();
        info.setBounds(mBounds);
        info.setUrl(info.getUrl());
    }

    /**
     * Layout 0 is an ordinary keyword chip, 1 the leading header and 2 the trailing footer;
     * getItemViewType returns exactly these keys, so the numbers must stay in step with the
     * constructor.
     */
    class KeywordAdapter extends FlowAdapter<String, FlowViewHolder> {

        KeywordAdapter() {
            addItemType(0, R.layout.flow_item_expert_keyword);
            addItemType(1, R.layout.flow_item_expert_keyword_header);
            addItemType(2, R.layout.flow_item_expert_keyword_footer);
        }

        @Override
        public int getItemViewType(int position) {
            // 这里根据 position 返回不同的ItemType
            if (position == keywords.size() - 1 && keywords.get(position).equals("添加/编辑")) {
                return 2;
            } else if (position == 0 && keywords.get(position).equals("个人标签:")) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, String text) {
            holder.getTextView(R.id.flow_search_text).setText(text);
            if (position == keywords.size() - 1 && keywords.get(position).equals("添加/编辑")) {
                // The trailing "添加/编辑" chip opens the keyword picker, sliding it in from the
                // bottom.
                holder.getView(R.id.flow_search_layout).setOnClickListener(view -> {
                    Intent intent = new Intent(NormalUserPageActivity.this, SelectKeywordActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                });
            } else if (position == 0 && keywords.get(position).equals("个人标签:")) {

            } else {
                // Every other chip opens search with its own text passed under the "key" extra.
                holder.getView(R.id.flow_search_layout).setOnClickListener(view -> {
                    Intent intent = new Intent(NormalUserPageActivity.this, SearchPageActivity.class);
                    intent.putExtra("key", keywords.get(position));
                    startActivity(intent);
                });
            }
        }
    }
}
