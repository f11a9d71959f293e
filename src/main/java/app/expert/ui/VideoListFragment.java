/*
 * A pager page that lists one tab's videos with pull-to-refresh and plays them inline in one
 * shared player view. The tab's SelectableItem picks which ApiClient page call and observer
 * refresh and load-more use, and those observers work directly on this fragment's package-private
 * fields and call finishLoading. A play tap moves the player into the item's frame and requests
 * auth for the video; rotation moves it between that frame and the activity's full-screen layout.
 * EventBus events update like, collect, comment and paid state of loaded items.
 */
package app.expert.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.VideoPlayerManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xieyangzhe.utils.Logger;

import app.net.api.ApiClient;
import app.video.adapter.VideoListAdapter;
import app.entity.Article;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import me.jessyan.autosize.AutoSize;

public class VideoListFragment extends Fragment {
    protected RecyclerView recyclerView;

    /**
     * Obtained from VideoPlayerManager and moved between an item's video frame and
     * fullScreenLayout.
     */
    AliyunVodPlayerView player;
    LinearLayoutManager layoutManager;
    RefreshLayout refreshLayout;
    ConstraintLayout errorLayout;
    ImageView noFollowImage;
    /**
     * The tab this page shows; its getItem() name selects the loader, and for course tabs its item
     * id and category are sent with each request.
     */
    SelectableItem courseItem;
    String argument;
    VideoListAdapter adapter;
    /**
     * Adapter position of the item playing inline; resetPlayer sets it to -1.
     */
    int selectedPosition;
    /**
     * smallPlayerContainer is the frame of the item last played, where portrait rotation puts the
     * player back; coursePicLayout is that item's cover, shown again on reset.
     */
    private FrameLayout fullScreenLayout, smallPlayerContainer;
    private RelativeLayout coursePicLayout;
    /**
     * Together these make the first load run once per view, only once the view exists and is
     * visible. onDestroyView() clears both.
     */
    protected boolean viewCreated = false;
    protected boolean loadRequested = false;
    /**
     * 1-based page of the last request. Load-more pre-increments it and the list observers
     * decrement it after a failed load-more: with pages 1 and 2 loaded, load-more asks for 3, a
     * failure sets it back to 2, and the next load-more asks for 3 again.
     */
    int pageIndex = 1;
    /**
     * Shared with the observers, which clear it on refresh, append to it and hand it to the
     * adapter after each response.
     */
    List<RecVideoBean.DataBean> videos = new ArrayList<>();
    /**
     * Set by newInstance for every instance; while it is null, onCreateView returns the bare
     * inflated view and binds nothing.
     */
    private static MainActivity mainActivity;
    /**
     * True from a play tap until resetPlayer, which does its player work only while this is set.
     */
    private boolean playing = false;
    /**
     * Starts at 0, which is neither the portrait nor the landscape constant, so the first real
     * orientation change is handled.
     */
    private int lastOrientation;

    /**
     * Ends whichever indicator the layout reports as running; in any other state it does nothing,
     * so the observers can call it from both onError and onComplete.
     */
    final void finishLoading() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The adapter starts with no data and receives the video list only through setVideos from the
     * observers.
     */
    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new VideoListAdapter(null, getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new VideoAttachListener(this));
    }

    private void setupRefreshListeners(){
        // Each refresh stops inline playback and restarts from page 1. Three fixed tab names map
        // to the recommended, latest and followed loaders, one more fixed name loads nothing, and
        // any other name is treated as a course tab, loaded by its item id and category.
        refreshLayout.setOnRefreshListener((OnRefreshListener) view -> {
            resetPlayer();
            pageIndex = 1;

            switch (courseItem.getItem()) {
                case "推荐":
                    loadRecommendedVideos(pageIndex);
                    break;
                case "最新":
                    loadLatestVideos(pageIndex);
                    break;
                case "关注":
                    loadFollowedVideos(pageIndex);
                    break;
                case "收藏":
                    break;
                default:
                    loadCourseVideos(courseItem.getItemid(), courseItem.getCate(), pageIndex);
                    break;

            }
        });


        // The page is pre-incremented before the call, so after a refresh of page 1 the first
        // load-more requests page 2.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) view -> {
            resetPlayer();
            switch (courseItem.getItem()) {
                case "推荐":
                    loadRecommendedVideos(++pageIndex);
                    break;
                case "最新":
                    loadLatestVideos(++pageIndex);
                    break;
                case "关注":
                    loadFollowedVideos(++pageIndex);
                    break;
                default:
                    loadCourseVideos(courseItem.getItemid(), courseItem.getCate(), ++pageIndex);
            }

        });

    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Always clears the adapter's current video id; the player reset, cover restore and clearing
     * of every item's playing flag happen only when a video is playing and the views from a play
     * tap exist.
     */
    public void resetPlayer() {
        adapter.setCurrentVid("");
        if (player == null || coursePicLayout == null || smallPlayerContainer == null)
            return;

        if (playing) {
            try {
                playing = false;
                player.getmAliyunVodPlayer().reset();
                coursePicLayout.setVisibility(View.VISIBLE);
                smallPlayerContainer.setVisibility(View.GONE);
                selectedPosition = -1;
                for (RecVideoBean.DataBean bean : videos) {
                    bean.setPlaying(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Clearing both flags lets the next created view load again, and the unregister matches
        // the one registration made in refreshIfVisible.
        super.onDestroyView();
        viewCreated = false;
        loadRequested = false;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            ControlView controlView = player.getControlView();

            FrameLayout parent = (FrameLayout) player.getParent();
            if (parent != null && !parent.equals(smallPlayerContainer) && smallPlayerContainer != null) {
                ((FrameLayout) player.getParent()).removeAllViews();
                resetPlayer();
            }

            controlView.setOnBackClickListener(() -> {
                if (player.getScreenMode() == AliyunScreenMode.Full) {
                    player.changeScreenMode(AliyunScreenMode.Small, false);
                } else {
                    try {
                        resetPlayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onCreateView; refreshIfVisible checks viewCreated, so the first load
        // waits until the view exists.
        super.setUserVisibleHint(isVisibleToUser);
        refreshIfVisible();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        handleOrientationChange(newConfig);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Article article) {
        switch (article.getOption()) {
            case LILK:
                for(RecVideoBean.DataBean bean:videos){
                    if(bean.getVID().equals(article.getLabel())){
                        bean.setLiked(article.isFlag());
                        bean.setLikeNum(""+article.getCount());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case COLLECT:
                for(RecVideoBean.DataBean bean:videos){
                    if(bean.getVID().equals(article.getLabel())){
                        bean.setCollect(article.isFlag());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case COMMENT:
                for(RecVideoBean.DataBean bean:videos){
                    if(bean.getVID().equals(article.getLabel())){
                        bean.setComments(article.getCount());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case PAID:
                for(RecVideoBean.DataBean bean:videos){
                    if(bean.getVID().equals(article.getLabel())){
                        bean.getViewStatus().setViewable(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public String getItemName() {
        return courseItem.getItem();
    }

    public void showVideoAtPosition() {
        // The previous item's cover is shown again before the new one is hidden, and
        // coursePicLayout is replaced only at the end, so the next tap or reset restores this
        // item's cover. Old playback is stopped and every playing flag cleared before the new item
        // is marked and played.
        adapter.setOnPlayListener(position -> {
            selectedPosition = position;
            if (coursePicLayout != null)
                coursePicLayout.setVisibility(View.VISIBLE);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            View itemView = holder.itemView;
            FrameLayout superVideoLayout = itemView.findViewById(R.id.adapter_super_video);
            RelativeLayout coursePic = itemView.findViewById(R.id.course_pic_layout);
            coursePic.setVisibility(View.GONE);
            superVideoLayout.setVisibility(View.VISIBLE);
            smallPlayerContainer = superVideoLayout;
            superVideoLayout.removeAllViews();
            playing = true;

            if (player != null) {
                adapter.setCurrentVid("");
                player.getmAliyunVodPlayer().reset();
                player.reset();
                for (RecVideoBean.DataBean bean : videos) {
                    bean.setPlaying(false);
                }
            }

            // A view can have only one parent, so the player must leave its old frame before
            // addView, which would otherwise throw IllegalStateException.
            if (player.getParent() != null) {
                ((FrameLayout) player.getParent()).removeAllViews();
            }

            superVideoLayout.addView(player);
            player.setSize(getContext());
            player.setVisibility(View.VISIBLE);

            videos.get(position).setPlaying(true);
            playVideo(videos.get(position));
            coursePicLayout = coursePic;
        });
    }

    /**
     * Needs the view to exist, no earlier load for it, and visibility; autoRefresh fires the
     * refresh listener, which loads page 1. EventBus is registered only here, once per view.
     */
    public void refreshIfVisible() {
        // Sets loadRequested, so this runs at most once until onDestroyView() clears it.
        if (viewCreated && !loadRequested && getUserVisibleHint()) {
            refreshLayout.autoRefresh();
            loadRequested = true;
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only the course item goes into the arguments; the context is cast to MainActivity and kept
     * in the static field.
     */
    public static VideoListFragment newInstance(SelectableItem s, Context context) {
        mainActivity = (MainActivity) context;
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        args.putSerializable("COURSE", s);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * playVideo passes the item's video location, which is sent as the id of the auth request.
     */
    private void loadPlayUrl(String VID){
        VideoAuthObserver observer = new VideoAuthObserver(this, VID);
        ApiClient.getInstance().getVideoAuth(observer, VID);
    }

    private void loadFollowedVideos(int p) {
        // Each request gets a new observer bound to this fragment; the three loaders differ only
        // in API call and observer.
        LoginVideoObserver observer = new LoginVideoObserver(this);
        ApiClient.getInstance().getFollowedVideoPage(observer, p);
    }

    public void loadLatestVideos(int p) {
        ListVideoObserver observer = new ListVideoObserver(this);
        ApiClient.getInstance().getNewVideoPage(observer, p);
    }

    public void loadRecommendedVideos(int p) {
        RefreshVideoObserver observer = new RefreshVideoObserver(this);
        ApiClient.getInstance().getRecommendedVideoPage(observer, p);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // AutoSize adapts density to a 410 dp width basis before inflating, so the layout is
        // measured against that width.
        AutoSize.autoConvertDensity(getActivity(), 410, true);
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        if (mainActivity == null)
            return view;
        recyclerView = view.findViewById(R.id.rv_content);
        refreshLayout = view.findViewById(R.id.bga_container);
        errorLayout = view.findViewById(R.id.video_fragment_error);
        noFollowImage = view.findViewById(R.id.video_no_follow_image);

        // The player comes from VideoPlayerManager, the same manager VideoPageChangeListener
        // reads the player from.
        player = VideoPlayerManager.getInstance().createPlayerView(getContext());
        player.setTheme(AliyunVodPlayerView.Theme.Blue);
        if (mainActivity != null)
            fullScreenLayout = mainActivity.findViewById(R.id.full_screen);

        Bundle b = getArguments();
        // With no arguments courseItem stays null, and the switch in the refresh listener and the
        // image choice below depend on it.
        if (b != null) {
            argument = b.getString("ARG");
            courseItem = (SelectableItem) b.getSerializable("COURSE");
        }


        // Listeners and the adapter are set before viewCreated is raised, because refreshIfVisible
        // can start a refresh whose observers use the adapter.
        setupRefreshListeners();
        setupRecycler();
        showVideoAtPosition();


        // A click on the error layout re-enables refresh and starts a new one.
        errorLayout.setOnClickListener(v -> {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
            errorLayout.setVisibility(View.GONE);
        });

        viewCreated = true;
        refreshIfVisible();

        // The followed tab gets its own empty-state drawable; every other tab uses the
        // search-empty one.
        if (courseItem.getItem().equals("关注")) {
            noFollowImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.no_follow_expert, null));
        } else {
            noFollowImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.video_search_empty, null));
        }
        return view;
    }

    /**
     * Repeated notices of the same orientation are skipped. Portrait leaves full screen and puts
     * the player back into the last item frame at small size; landscape moves it into the
     * activity's full-screen layout filling the parent, with the top margin cleared except on one
     * device.
     */
    private synchronized void handleOrientationChange(Configuration configuration) {
        if (player == null)
            return;
        int changedOrientation = configuration.orientation;
        if (changedOrientation == lastOrientation) {
            return;
        }
        lastOrientation = changedOrientation;
        if (changedOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mainActivity != null) {
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fullScreenLayout.setVisibility(View.GONE);
                fullScreenLayout.removeAllViews();
            }

            player.setSize(getContext());
            if (smallPlayerContainer != null) {
                if (player.getParent() != null) {
                    ((FrameLayout) player.getParent()).removeAllViews();
                }
                smallPlayerContainer.addView(player);
            }

        } else if (changedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (player.getParent() != null) {
                ((FrameLayout) player.getParent()).removeAllViews();
            }
            if (mainActivity != null) {
                fullScreenLayout.addView(player);
                fullScreenLayout.setVisibility(View.VISIBLE);
                mainActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // The cast relies on the player having last been added to a FrameLayout.
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) player.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // Meitu V4 keeps its top margin in landscape
            if (!("V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER))) {
                layoutParams.topMargin = 0;
            }

        } else {
            Logger.log("error");
        }
    }


    private void playVideo(RecVideoBean.DataBean playData) {
        adapter.setCurrentVid(playData.getVID());
        // No caption location turns captions off. Otherwise a missing source flag defaults to "1",
        // and only "0" passes true as the third argument: flag null becomes "1" and gives false.
        if (playData.getCaptionLocation() == null || playData.getCaptionLocation().equals("")) {
            player.setCaption(false, false);
        } else {
            if (playData.getVideoFromFlag() == null) {
                playData.setVideoFromFlag("1");
            }
            player.setCaption(true, playData.getCaptionLocation(), playData.getVideoFromFlag().equals("0"));
        }


        player.getControlView().setTittle(playData.getVideoName());
        // The current video's id is saved in preferences for each play.
        AppPreferences.getInstance().put("videoId", playData.getVID());

        String videoUrl = playData.getVideoLocation();
        String person = playData.getContributor().getPhotoLocation();
        String videoPicLocation = playData.getVideoPicLocation();


        player.setVisibility(View.VISIBLE);
        // Every new video starts in small mode, and the back button is rebound: full screen goes
        // to small, small resets playback.
        player.setCurrentScreenMode(AliyunScreenMode.Small);
        player.getControlView().setOnBackClickListener(() -> {
            if (player.getScreenMode() == AliyunScreenMode.Full) {
                player.changeScreenMode(AliyunScreenMode.Small, false);
            } else {
                resetPlayer();
            }
        });
        player.setAutoPlay(true);
        // The contributor's photo and the video cover are passed to the player as extra info.
        HashMap map = new HashMap<>();
        map.put("peopleUrl", person);
        map.put("videoPicUrl", videoPicLocation);
        player.setExtraInfo(map);
        loadPlayUrl(videoUrl);

    }



    private void loadCourseVideos(String itemId, String cate, int pageIndex) {
        // Course pages use the tab's item id and category with the given page.
        CourseVideoObserver observer = new CourseVideoObserver(this);
        ApiClient.getInstance().getVideoPage(observer, itemId, cate, pageIndex);
    }

}
