/*
 * Shows an expert's profile page. It resolves the expert id and requests the detail through
 * ExpertDetailObserver. showLoadError swaps in a tap-to-retry screen, follow and unfollow flip the
 * follow button at once and send the request, and showImagePreview computes the avatar's on-screen
 * bounds. Tapping the follower and following counts, the chat button or a keyword tag opens
 * another screen keyed by the same id or tag. Results from child screens reload the first
 * fragment, rebuild the keyword tags, or drop a removed hotspot from the hot fragment.
 */
package com.landemex.android.ExpertPage.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.landemex.android.IM.ChatLauncher;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.UserInfoPage.Activity.SelectKeywordActivity;
import com.landemex.android.UserInfoPage.Activity.UserFollowerActivity;
import com.landemex.android.UserInfoPage.Activity.UserFollowingActivity;
import com.landemex.android.Utils.GsonBean.ExpertDetailNewBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.StatusBarUtils;

import app.expert.follow.ExpertPagerAdapter;
import app.expert.page.ExpertHomeFragment;
import app.expert.page.ExpertHotFragment;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExpertPageActivity extends AppCompatActivity {
	private final String baseUrl = "https://www.qa-site.example";
	private Toolbar toolbar;

	SlidingTabLayout tabLayout;
	ViewPager viewPager;
	TextView nameText;
	TextView keywordText;
	ImageView headImage;
	TextView followingText;
	TextView followerText;
	private LinearLayout followingButton;
	private LinearLayout followerButton;
	TextView followButton;
	LinearLayout infoContainer;
	RelativeLayout loadingLayout;
	ConstraintLayout errorLayout;
	ImageView verifiedIcon;
	LinearLayout navLayout;
	ProgressBar progressBar;
	RelativeLayout forwardLayout;
	RelativeLayout backwardLayout;
	RelativeLayout refreshLayout;
	AppBarLayout appBarLayout;
	TextView toolbarTitleView;
	LinearLayout claimButton;
	TextView claimTextView;
	LinearLayout feedButton;
	LinearLayout askButton;
	TextView titleLine;
	TextView homeText;

	RelativeLayout deleteButtonLayout;
	LinearLayout deleteLayout;
	RelativeLayout selectAllLayout;
	RelativeLayout cancelLayout;
	RelativeLayout doDeleteLayout;

	RelativeLayout stockLayout;
	ImageView stockCategoryIcon;
	TextView stockIdText;
	TextView stockChangeText;
	TextView stockPriceText;
	ImageView stockStatusIcon;

	FlowView keywordFlowView;
	ImageView shareButton;

	ExpertPagerAdapter stockAdapter;

	/**
	 * Resolved in onCreate from the "pID" extra, else from the "id" query parameter of the
	 * intent's data URI; it may stay null if neither is present.
	 */
	String expertId;
	/**
	 * Tag texts shown in the flow view; the adapter picks header and footer tiles by reading this
	 * list, so it must be the same list passed to setData.
	 */
	List<String> keywords = new ArrayList<>();
	KeywordFlowAdapter keywordAdapter;
	String defaultName = "";
	String defaultHead = "";
	int keywordCount = 0;
	/** 2 for a company, 1 for a person; passed on as "vFlag". */
	int selectedIndex;
	String forwardUrl = "http://www.qa-site.example/html/forwardPeople.html?";
	int pageState = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent;
		setContentView(R.layout.activity_expert_page);
		initViews();
		setupToolbar();
		intent = getIntent();
		// With a deep link, for example a data URI ending in ?id=42, the id becomes "42"; with no
		// intent at all the id falls back to "1".
		if (intent != null) {
			expertId = intent.getStringExtra("pID");
			if (expertId == null) {
				Uri data = getIntent().getData();
				if (data != null) {
					expertId = data.getQueryParameter("id");
				}
			}
		} else {
			expertId = "1";
		}
		// The profile and error areas start hidden, and the loading layout is left as the layout
		// declares it; showLoadError hides it on failure.
		infoContainer.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		loadExpert();
	}

	/**
	 * Handles results from child screens by request code; codes other than 233 and 666 go straight
	 * to the hotspot check.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String id;
		// Request 233 reloads the first entry of getFragments() as an ExpertHomeFragment, then returns.
		// Lookup or cast failures are only logged.
		if (requestCode == 233) {
			try {
				if (!getSupportFragmentManager().getFragments().isEmpty())
					((ExpertHomeFragment) getSupportFragmentManager().getFragments()
							.get(0)).reload();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		} else if (requestCode == 666) {
			// 666 is the request code of the keyword footer tile. The list is rebuilt from the
			// saved "keywords" and the footer label is re-appended last, so getItemViewType still
			// finds it.
			keywords.clear();
			keywords.addAll(Arrays.asList(AppPreferences.getInstance().getStringArray("keywords")));
			keywords.add("添加/编辑");
			keywordAdapter.setData(keywords);
			keywordFlowView.setAdapter(keywordAdapter);
		}
		// Execution falls through from 666 to here. A result with a non-empty "id" removes that
		// hotspot when the third entry of getFragments() is an ExpertHotFragment.
		if (data == null) return;
		id = data.getStringExtra("id");
		if (id != null && !id.equals("") && getSupportFragmentManager().getFragments()
				.get(2) instanceof ExpertHotFragment) {
			((ExpertHotFragment) getSupportFragmentManager().getFragments().get(2)).removeHotspot(id);
		}
	}

	/**
	 * Looks up every view by id; this must run before setupToolbar, which attaches listeners to
	 * several of these fields.
	 */
	private void initViews() {
		tabLayout = findViewById(R.id.expert_page_title);
		viewPager = findViewById(R.id.vp_expert_page);
		toolbar = findViewById(R.id.toolbar_expert_page);
		nameText = findViewById(R.id.expert_page_name);
		headImage = findViewById(R.id.expert_page_head);
		keywordText = findViewById(R.id.expert_page_keyword);
		followerText = findViewById(R.id.expert_page_follower);
		followingText = findViewById(R.id.expert_page_following);
		followerButton =  findViewById(R.id.expert_page_button_follower);
		followingButton =  findViewById(R.id.expert_page_button_following);
		followButton =  findViewById(R.id.expert_page_follow_button);
		infoContainer = findViewById(R.id.expert_info_container);
		errorLayout = findViewById(R.id.expert_page_error);
		loadingLayout = findViewById(R.id.expert_page_loading);
		verifiedIcon = findViewById(R.id.expert_page_v);
		navLayout = findViewById(R.id.expert_home_nav);
		progressBar = findViewById(R.id.expert_home_progressbar);
		forwardLayout = findViewById(R.id.expert_home_forward);
		backwardLayout = findViewById(R.id.expert_home_backward);
		refreshLayout = findViewById(R.id.expert_home_refresh);
		appBarLayout = findViewById(R.id.expert_page_appbar);
		toolbarTitleView = findViewById(R.id.toolbar_title);
		claimButton = findViewById(R.id.expert_page_claim_button);
		claimTextView = findViewById(R.id.claim_text);
		feedButton = findViewById(R.id.expert_page_feed_button);
		askButton = findViewById(R.id.expert_page_ask_button);
		homeText = findViewById(R.id.expert_page_home);
		titleLine = findViewById(R.id.expert_page_line);
		deleteButtonLayout = findViewById(R.id.expert_page_button_delete);
		deleteLayout = findViewById(R.id.expert_page_delete_layout);
		selectAllLayout = findViewById(R.id.expert_page_button_select_all);
		cancelLayout = findViewById(R.id.expert_page_button_cancel);
		doDeleteLayout = findViewById(R.id.expert_page_button_do_delete);
		stockLayout = findViewById(R.id.expert_page_stock_layout);
		stockCategoryIcon = findViewById(R.id.expert_page_stock_cat);
		stockIdText = findViewById(R.id.expert_page_stock_id);
		stockChangeText = findViewById(R.id.expert_page_stock_change);
		stockPriceText = findViewById(R.id.expert_page_stock_price);
		stockStatusIcon = findViewById(R.id.expert_page_stock_status);
		keywordFlowView = findViewById(R.id.expert_page_keyword_layout);
		shareButton = findViewById(R.id.expert_page_share);
	}

	/**
	 * Starts the detail request for the current expertId; it is also the retry action of the error
	 * layout.
	 */
	private void loadExpert() {
		ExpertDetailObserver subscriber = new ExpertDetailObserver(this);
		ApiClient.getInstance().getNewExpertDetail(subscriber, expertId);
	}

	/**
	 * Besides the toolbar, this wires the following, follower and chat buttons. Each reads
	 * expertId only when tapped, so they use the id that onCreate resolves after this call.
	 */
	private void setupToolbar() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.back);
		toolbar.setNavigationOnClickListener(view -> finish());
		followingButton.setOnClickListener(view -> {
			Intent i = new Intent(this, UserFollowingActivity.class);
			i.putExtra("user_id", expertId);
			startActivity(i);
		});
		followerButton.setOnClickListener(view -> {
			Intent i = new Intent(this, UserFollowerActivity.class);
			i.putExtra("user_id", expertId);
			startActivity(i);
		});
		// A new ChatLauncher is created on each tap and given this activity and the expert id.
		findViewById(R.id.expert_page_chat_button).setOnClickListener(view -> new ChatLauncher().openChat(this, expertId));

	}

	/**
	 * Replaces both the profile area and the loading layout with the error layout, whose tap
	 * reruns loadExpert.
	 */
	final void showLoadError() {
		infoContainer.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		errorLayout.setOnClickListener(view -> loadExpert());
	}

	/**
	 * Switches the button to the unfollowed look before the request is sent, then hands the detail
	 * bean and id to UnfollowObserver along with the request.
	 */
	final void unfollow(String id, ExpertDetailNewBean p) {
		followButton.setBackgroundResource(R.drawable.follow_button);
		followButton.setText("+ 关注");
		followButton.setTextColor(Color.parseColor("#FFFFFF"));
		UnfollowObserver subscriber = new UnfollowObserver(this, p, id);
		ApiClient.getInstance().unfollowExpert(subscriber, id);
	}

	/**
	 * Mirror of unfollow: the button shows the followed state right away, and AddFollowObserver
	 * receives the bean and id.
	 */
	final void follow(String id, ExpertDetailNewBean p) {
		followButton.setBackgroundResource(R.drawable.follow_button_pressed);
		followButton.setText("已关注");
		followButton.setTextColor(Color.parseColor("#FFFFFF"));
		AddFollowObserver subscriber = new AddFollowObserver(this, p, id);
		ApiClient.getInstance().addFollowExpert(subscriber, id);
	}

	/**
	 * Fills info's bounds with the avatar's visible rectangle in window coordinates, moved down by
	 * the status bar height; for example, a top of 100 with a 60-pixel status bar becomes 160. If
	 * headImage is null, the rectangle stays at zero and only the shift is applied.
	 */
	final void showImagePreview(ImageViewInfo info) {
		ImageView imageView = headImage;
		Rect bounds = new Rect();
		if (imageView != null) {
			imageView.getGlobalVisibleRect(bounds);
		}
		bounds.top += StatusBarUtils.getStatusBarHeight();
		bounds.bottom += StatusBarUtils.getStatusBarHeight();
		info.setBounds(bounds);
		info.setUrl(info.getUrl());
	}

	/**
	 * Renders keyword tags with three tile layouts: a plain tag, an optional leading header label,
	 * and an optional trailing add/edit tile.
	 */
	class KeywordFlowAdapter extends FlowAdapter<String, FlowViewHolder> {

		public KeywordFlowAdapter() {
			super();
			addItemType(SEARCH_KEYWORD, R.layout.flow_item_expert_keyword);
			addItemType(SEARCH_HEADER, R.layout.flow_item_expert_keyword_header);
			addItemType(SEARCH_FOOTER, R.layout.flow_item_expert_keyword_footer);
		}

		/**
		 * View-type ids passed to addItemType in the constructor and returned by getItemViewType.
		 */
		static final int SEARCH_KEYWORD = 0x0;
		static final int SEARCH_HEADER = 0x1;
		static final int SEARCH_FOOTER = 0x2;

		/**
		 * Reads the activity's keywords list rather than the adapter's own data. For ["个人标签:",
		 * "a", "添加/编辑"] the types are 1, 0 and 2. A list of just ["添加/编辑"] gives the footer type,
		 * because the footer test runs first.
		 */
		@Override
		public int getItemViewType(int position) {
			if (position == keywords.size() - 1 && keywords.get(position).equals("添加/编辑")) {
				return SEARCH_FOOTER;
			}
			if (position == 0 && keywords.get(position).equals("个人标签:")) {
				return SEARCH_HEADER;
			}
			return SEARCH_KEYWORD;
		}

		/**
		 * Sets the tile text, then attaches a click action by position: the footer opens keyword
		 * selection, the header gets none, and any other tile opens a search.
		 */
		@Override
		public void bindItem(FlowViewHolder viewHolder, int position, String text) {
			viewHolder.getTextView(R.id.flow_search_text).setText(text);
			if (position == keywords.size() - 1 && keywords.get(position).equals("添加/编辑")) {
				// Request code 666 is what onActivityResult matches to rebuild the tags; the
				// transition plays bottom_in for the new screen and bottom_silent for this one.
				viewHolder.getView(R.id.flow_search_layout).setOnClickListener(view -> {
					Intent intent = new Intent(ExpertPageActivity.this, SelectKeywordActivity.class);
					startActivityForResult(intent, 666);
					overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
				});
				return;
			}
			// The header is only a label and keeps no click listener.
			if (position == 0 && keywords.get(position).equals("个人标签:")) return;
			// An ordinary tag searches for its text. keywords.get(position) is read when tapped, not
			// when bound.
			viewHolder.getView(R.id.flow_search_layout).setOnClickListener(view -> {
				Intent intent = new Intent(ExpertPageActivity.this, SearchPageActivity.class);
				intent.putExtra("key", keywords.get(position));
				startActivity(intent);
			});
		}
	}
}
