/*
 * Shows a paged, pull-to-refresh list of videos for a search keyword and plays one of them inline,
 * using a single player view that moves between list items and a full-screen container. Loads go
 * through loadData with a SearchVideoObserver. Tapping an item places the player in that item's
 * frame and calls playVideo, which configures the player and then requests playback authorization
 * through a VideoAuthObserver. playingPosition, coverLayout and playerContainer together record
 * which item holds the player; refreshes, load-mores and the back button reset that state and show
 * the item's cover again. Orientation changes move the player into the activity's full_screen
 * frame and back, and EventBus article events update collect, comment, like and paid state in
 * place.
 */
package app.search.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.AdvanceSearchActivity;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.VideoPlayerManager;
import com.landemex.android.Utils.Utility.MyLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.home.adapter.VideoListAdapter;
import app.net.api.ApiClient;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.entity.Article;

import me.jessyan.autosize.AutoSize;

public class SearchVideoFragment extends Fragment {

    private String keyword;

    int pageIndex = 1;
    private int category = 0;
    private int sortType = 0;

    private Button advanceButton;
    /**
     * Static, so all instances share it; newInstance sets it, and onDetach clears it only when the
     * departing activity is the one stored.
     */
    private static SearchPageActivity searchActivity;
    /**
     * Set by setKeyword and when the view is built, and cleared when a refresh starts.
     * refreshIfNeeded reads it.
     */
    private boolean needsRefresh;


    RecyclerView recyclerView;
    RelativeLayout emptyLayout;
    ConstraintLayout errorLayout;
    LinearLayout holderLayout;
    ConstraintLayout loadingLayout;
    RefreshLayout refreshLayout;

    VideoListAdapter adapter;
    /**
     * Pages of search results; the refresh listener clears it directly when the keyword is blank,
     * and item clicks index into it by adapter position.
     */
    List<SearchVideoNewBean.DataBean> videos;

    // = = = = = = = = = = = = = = = = = = = = Video info = = = = = = = = = = = = = = = = = = = =
    AliyunVodPlayerView player;
    /**
     * The item frame that currently holds the player; in portrait orientation the player is added
     * back here.
     */
    FrameLayout playerContainer;
    private FrameLayout fullScreenLayout;
    /**
     * Adapter position of the playing item, or -1 once playback is stopped; it starts at 0, so the
     * stop checks also depend on coverLayout being non-null.
     */
    int playingPosition;
    /**
     * Cover of the playing item; it is hidden while the player sits in that item's frame and shown
     * again when playback stops.
     */
    RelativeLayout coverLayout;


    /**
     * The context must be a SearchPageActivity, otherwise the cast throws ClassCastException.
     */
    public static SearchVideoFragment newInstance(String keyword, Context context){
        searchActivity = (SearchPageActivity) context;
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        SearchVideoFragment fragment = new SearchVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoSize.autoConvertDensity(getActivity(), 410, true);
        View view = inflater.inflate(R.layout.fragment_search_video, container, false);
        // onDestroyView() unregisters this, and its isRegistered guard makes a second call a no-op.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.search_video_container);
        emptyLayout = view.findViewById(R.id.search_video_empty);
        refreshLayout = view.findViewById(R.id.search_video_layout);
        errorLayout = view.findViewById(R.id.search_video_error);
        holderLayout = view.findViewById(R.id.search_video_holder);
        loadingLayout = view.findViewById(R.id.search_video_loading);
        advanceButton = view.findViewById(R.id.search_button_advance);

        //高级搜索
        advanceButton.setOnClickListener(v -> {
            Boolean tourist = (Boolean) AppPreferences.getInstance().get("tourist", false);
            if (tourist) {
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能进行高级搜索")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(), PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            }else {
                startActivity(new Intent(getContext(), AdvanceSearchActivity.class));
            }
        });

        // One player view per fragment view; every item click reuses it instead of creating
        // another.
        player = VideoPlayerManager.getInstance().createPlayerView(getContext());
        player.setTheme(AliyunVodPlayerView.Theme.Blue);
        // Looked up in the activity, not in this fragment's layout. If there is no activity it
        // stays null, and the landscape branch then leaves the player detached.
        if (getActivity() != null) {
            fullScreenLayout = getActivity().findViewById(R.id.full_screen);
        }

        videos = new ArrayList<>();
        // Makes the first onResume after the view is built start a search.
        needsRefresh = true;
        adapter = new VideoListAdapter(getContext());
        setupRefreshLayout();
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        adapter = new VideoListAdapter(getContext());
        MyLayoutManager myLayoutManager = new MyLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(myLayoutManager);
        // Attaches a VideoDetachListener bound to this fragment, which receives child attach and
        // detach events from the list.
        recyclerView.addOnChildAttachStateChangeListener(new VideoDetachListener(this));
        // Order matters: the previous item's cover is shown again before coverLayout is replaced
        // at the end, and the player is taken off any old parent before it is added, because a
        // view that has a parent cannot be added to another.
        adapter.setOnItemClickListener(position -> {
            playingPosition = position;
            if (coverLayout != null) {
                coverLayout.setVisibility(View.VISIBLE);
            }
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            View itemView = holder.itemView;
            FrameLayout parent = itemView.findViewById(R.id.adapter_super_video);
            RelativeLayout _coverLayout = itemView.findViewById(R.id.course_pic_layout);
            _coverLayout.setVisibility(View.GONE);
            parent.setVisibility(View.VISIBLE);
            playerContainer = parent;
            parent.removeAllViews();
            // Stops the current clip before the new one is set up.
            if (player.isPlaying()) {
                player.getmAliyunVodPlayer().reset();
            }
            if (player.getParent() != null) {
                ((FrameLayout) player.getParent()).removeAllViews();
            }
            parent.addView(player);
            player.setSize(getContext());
            player.setVisibility(View.VISIBLE);
            playVideo(videos.get(position));
            coverLayout = _coverLayout;
        });
    }

    private void setupRefreshLayout(){
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            
            // Shared stop step: resets the player, shows the cover again and hides the frame;
            // setting playingPosition to -1 marks that nothing is playing.
            if (player != null && playingPosition != -1 && coverLayout != null) {
                player.getmAliyunVodPlayer().reset();
                coverLayout.setVisibility(View.VISIBLE);
                playerContainer.setVisibility(View.GONE);
                playingPosition = -1;
            }

            needsRefresh = false;
            pageIndex = 1;
            // A blank or null keyword clears the list and ends the refresh without sending a
            // request.
            if (keyword == null || keyword.isEmpty()) {
                videos.clear();
                adapter.notifyDataSetChanged();
                finishRefreshOrLoadMore();
            } else {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {

            if (player != null && playingPosition != -1 && coverLayout != null) {
                player.getmAliyunVodPlayer().reset();
                coverLayout.setVisibility(View.VISIBLE);
                playerContainer.setVisibility(View.GONE);
                playingPosition = -1;
            }

            // Example: with page 2 shown, a load-more requests page 3.
            pageIndex++;
            loadData();
        });
    }

    /**
     * Ends whichever gesture is active and leaves any other state alone.
     */
    final void finishRefreshOrLoadMore() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadData() {
        Log.d("SearchVideoFragment 289", "getData:");
        SearchVideoObserver observer = new SearchVideoObserver(this);
        ApiClient.getInstance().searchVideosApp(observer, keyword, pageIndex + "", sortType, category);
    }

    private void requestVideoDetail(String videoId) {
        VideoAuthObserver observer = new VideoAuthObserver(this, videoId);
        ApiClient.getInstance().getVideoAuth(observer, videoId);
    }


    private void playVideo(SearchVideoNewBean.DataBean data) {
        // The video location field serves as the id for the authorization request.
        String videoId = data.getVideoLocation();
        player.setVisibility(View.VISIBLE);
        player.setCurrentScreenMode(AliyunScreenMode.Small);
        player.getControlView().setTittle(data.getVideoName());
        // Back in full screen only returns to small mode; back in small mode stops playback and
        // shows the item's cover again.
        player.getControlView().setOnBackClickListener(() -> {
            if (player.getScreenMode() == AliyunScreenMode.Full) {
                player.changeScreenMode(AliyunScreenMode.Small, false);
            }else {
                player.getmAliyunVodPlayer().reset();
                coverLayout.setVisibility(View.VISIBLE);
                playerContainer.setVisibility(View.GONE);
                playingPosition = -1;
            }
        });
        // Playback begins as soon as the player reports that it is prepared.
        player.setOnPreparedListener(() -> {
            player.start();
        });
        // Captions load only when a non-empty caption location exists; a missing source flag
        // defaults to "1", and the third argument is true only when the flag is "0".
        if (data.getCaptionLocation() != null && !data.getCaptionLocation().equals("")) {
            if (data.getVideoFromFlag() == null) {
                data.setVideoFromFlag("1");
            }
            player.setCaption(true, data.getCaptionLocation(), data.getVideoFromFlag().equals("0"));
        } else {
            player.setCaption(false, false);
        }
        HashMap<String ,String> extraMap=new HashMap<>();
        extraMap.put("peopleUrl",data.getContributor().getPhotoLocation());
        extraMap.put("videoPicUrl",data.getVideoPicLocation());
        player.setExtraInfo(extraMap);
        // Sent last, after the title, listeners, captions and extra info are set.
        requestVideoDetail(videoId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Article article) {
        // Each case matches the article label against the video ids, updates every match, then
        // redraws the whole list.
        switch (article.getOption()) {
            case COLLECT:
                for (SearchVideoNewBean.DataBean video : videos) {
                    if (video.getVID().equals(article.getLabel())) {
                        video.setCollect(article.isFlag());
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            case COMMENT:
                for (SearchVideoNewBean.DataBean video : videos) {
                    if (video.getVID().equals(article.getLabel())) {
                        video.setComments(article.getCount() + "");
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            case LILK:
                for (SearchVideoNewBean.DataBean video : videos) {
                    if (video.getVID().equals(article.getLabel())) {
                        video.setLiked(article.isFlag());
                        video.setLikeNum(article.getCount() + "");
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            case PAID:
                for (SearchVideoNewBean.DataBean video : videos) {
                    if (video.getVID().equals(article.getLabel())) {
                        video.getViewStatus().setViewable(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            default:break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player == null) return;
        // Reads the orientation from the current resources rather than from newConfig.
        int orientation = getResources().getConfiguration().orientation;
        // Portrait: drop the window's full-screen flag, resize the player, empty and hide the
        // full-screen frame, then put the player back in the item frame it left.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            player.setSize(getContext());
            if (fullScreenLayout != null) {
                fullScreenLayout.setVisibility(View.GONE);
                fullScreenLayout.removeAllViews();
            }
            if (playerContainer != null) {
                playerContainer.addView(player);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: take the player off its item frame before adding it to the full-screen
            // frame, set the window's full-screen flag, then stretch the player to fill.
            if (player.getParent() != null) {
                ((FrameLayout) player.getParent()).removeAllViews();
            }
            if (fullScreenLayout != null) {
                fullScreenLayout.addView(player);
                fullScreenLayout.setVisibility(View.VISIBLE);
            }
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) player.getLayoutParams();
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;

            // The top margin is set to zero unless both the device and the manufacturer strings
            // match the listed values.
            if (!Build.DEVICE.equalsIgnoreCase("V4") || !Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
                lp.topMargin = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Stops rather than pauses when the screen is left; pausePlayer offers a pause to
            // callers.
            if (player.isPlaying()) player.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before calling super, and the guard allows a call without an earlier
        // registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clears the static reference only when it points at this fragment's own activity, so an
        // activity stored by another instance is kept.
        if (searchActivity == getActivity()) {
            searchActivity = null;
        }
        super.onDetach();
    }

    public void resetList() {
        // Null until onCreateView, so calls made before then do nothing; after that it brings back
        // the list view, scrolls to the top and reloads.
        if (refreshLayout != null) {
            holderLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    public void resetCategory() {
        category = 0;
    }

    public void resetSort() {
        sortType = 0;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        needsRefresh = true;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSort(int sort) {
        this.sortType = sort;
    }

    public void pausePlayer() {
        if (player != null && player.isPlaying()) player.pause();
    }

    /**
     * Acts only when the view is new or setKeyword has been called since the last refresh started.
     */
    public void refreshIfNeeded() {
        if (needsRefresh) {
            Log.d("SearchVideoFragment353", "onResume:");
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Unlike refreshIfNeeded this reloads every time, and it needs the view to exist, since
     * refreshLayout is only set in onCreateView.
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }
}
