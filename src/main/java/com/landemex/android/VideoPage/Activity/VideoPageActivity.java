/*
 * Hosts the video page: an embedded player above a tabbed pager of detail fragments. onCreate
 * reads the course, video and start tab from intent extras or a deep-link URI. setupPlayer then
 * builds the player and requests the video detail, whose observer fills in playback, the lock
 * layout and the pager. switchVideo, reached from a local broadcast or the player's next button,
 * reloads detail for another video and marks the tabs for refresh. The player moves between a
 * normal and a full-screen container as the orientation changes, and the watch position is saved
 * on stop.
 */
package com.landemex.android.VideoPage.Activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadManager;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.umeng.socialize.UMShareAPI;
import com.xieyangzhe.utils.Logger;

import app.net.api.ApiClient;
import app.course.adapter.VideoPagerAdapter;

import app.player.DownloadRequest;
import app.player.MediaPlayerApi;

import java.util.HashMap;
import java.util.List;

public class VideoPageActivity extends AppCompatActivity{

    /**
     * Null until a detail response with data arrives; collapseTabIfLiving, showPlayer,
     * loadPlayAuth and playLiveStream read it without a null check.
     */
    VideoDetailBean.DataBean videoDetail;

    String videoId;
    String courseId;
    private String videoType;
    /**
     * Index of the tab selected once the pager is built; 0 when the intent gives none.
     */
    int pageId;
    /**
     * Set by PlayAuthObserver from the play-auth response and shared with the player and
     * getAuthInfo.
     */
    DownloadRequest authInfo;

    private FrameLayout fullScreenContainer;
    FrameLayout playerContainer;

    /**
     * Set by buildNextVideoInfo and read by the player's next-play listener.
     */
    private CourseDetailNewBean.DataBean.VideoItemBean nextVideo;


    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    ImageView coverImage;
    ImageView backButton;
    RelativeLayout lockLayout;
    ConstraintLayout loadingLayout;
    AliyunVodPlayerView playerView;
    private BroadcastReceiver changeReceiver;
    VideoPagerAdapter pagerAdapter;

    LoadingDialog loadingDialog;

    /**
     * Set by switchVideo and cleared by PageChangeListener once the matching tab is refreshed.
     * listFragmentPending guards the VideoIntroFragment, and detailFragmentPending guards the
     * CommentFragment.
     */
    boolean listFragmentPending;
    boolean detailFragmentPending;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI as well as to the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Lays out the player again for the new orientation on each configuration change.
        this.adjustForOrientation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_page);
        initViews();

        Intent intent = getIntent();

        this.videoId = intent.getStringExtra("vid");
        this.courseId = intent.getStringExtra("cid");
        this.pageId = intent.getIntExtra("pageId", 0);
        // If either extra is missing and a URI is present, the URI supplies both ids and the type
        // parameter, which becomes the start tab. With no URI, the missing id stays null.
        if (this.videoId == null || this.courseId == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                videoId = null;
                courseId = uri.getQueryParameter("id");
                videoId = uri.getQueryParameter("vid");
                videoType = uri.getQueryParameter("type");
                pageId = AppUtils.parseInt(videoType);
            }
        }

        // initViews must run before setupPlayer, which uses the tab layout, pager and player
        // container.
        setupPlayer();

        VideoDownloadManager.getInstance().clearList();
    }

    @Override
    protected void onDestroy() {
        // The player is detached from its container and stopped, then reset and released.
        if (this.playerView != null && this.playerView.getParent() != null) {
            ((FrameLayout)this.playerView.getParent()).removeAllViews();
            this.playerView.onStop();
        }

        if (this.playerView != null) {
            this.playerView.reset();
            this.playerView.release();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When playerView.onKeyDown returns false, the activity also returns false and skips
        // super; otherwise default handling runs.
        if (this.playerView != null && !this.playerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so broadcasts are received only while the page
        // is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(changeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume; onPause unregisters the one stored in
        // changeReceiver.
        this.changeReceiver = new ChangeVideoReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHANGE_VIDEO");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.changeReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
            // Saves the current playback position each time the page stops.
            saveWatchHistory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    final void collapseTabIfLiving() {
        if (this.videoDetail.isLiving()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.tabLayout.getLayoutParams();
            // A height of 0 hides the tab strip for live videos while keeping it in the layout.
            params.height = 0;
            this.tabLayout.setLayoutParams(params);
        }
    }

    final void requestVideoAuth() {
        VideoAuthObserver videoAuthObserver = new VideoAuthObserver(this);
        // The video id is encrypted with CryptoUtil before the pay request; VideoAuthObserver
        // receives the response.
        ApiClient.getInstance().payForItem(videoAuthObserver, "video", CryptoUtil.encryptText(this.videoId));
    }

    // Walks the course list backwards; the last video item seen before the current one is the next video.
    private HashMap buildNextVideoInfo() {
        // Example: for items A, B (current), C, the loop takes C first and stops at B, so C
        // becomes nextVideo and fills the map. If B is last, the loop stops at once and the map is
        // empty.
        List<CourseDetailNewBean.CourseData> list = this.pagerAdapter.seriesFragment.courseList;
        CourseDetailNewBean.DataBean.VideoItemBean videoItemBean = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            // Only entries of type 1 are cast to video items; other entries are skipped.
            if (list.get(i).getType() == 1) {
                CourseDetailNewBean.DataBean.VideoItemBean item = (CourseDetailNewBean.DataBean.VideoItemBean) list.get(i);
                if (item.getvID().equals(this.videoId))
                    break;
                this.nextVideo = item;
                videoItemBean = item;
            }
        }
        HashMap hashMap = new HashMap();
        if (videoItemBean != null) {
            hashMap.put("nextTitle", videoItemBean.getVideoName());
            hashMap.put("nextImage", videoItemBean.getVideoPicLocation());
        }
        return hashMap;
    }

    private void initViews() {
        this.tabLayout = findViewById(R.id.video_page_title);
        this.viewPager = findViewById(R.id.vp_video_page);

        this.playerContainer = findViewById(R.id.video_page_container);
        this.fullScreenContainer = findViewById(R.id.video_page_full_screen);

        this.lockLayout = findViewById(R.id.video_page_lock);
        this.coverImage = findViewById(R.id.video_page_pic);
        this.loadingLayout = findViewById(R.id.video_page_loading);

        this.backButton = findViewById(R.id.video_page_back);

        this.loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        // Up to five pages on each side of the current one stay alive, so the detail fragments
        // keep their state while the user switches tabs.
        this.viewPager.setOffscreenPageLimit(5);
    }

    private void loadVideoDetail() {
        VideoDetailObserver videoDetailObserver = new VideoDetailObserver(this);
        ApiClient.getInstance().getVideoDetail(videoDetailObserver, this.videoId);
    }

    private void setupPlayer() {
        // Alpha 0x1A is 26/255, about 10% black.
        this.tabLayout.setUnderlineColor(Color.parseColor("#1A000000"));
        this.tabLayout.setUnderlineGravity(Gravity.BOTTOM);
        this.tabLayout.setUnderlineHeight(1.0F);
        this.playerView = new AliyunVodPlayerView(this);

        // Stopping the player also saves the watch history, as onStop does.
        this.playerView.setOnStoppedListener(() -> {
            Logger.log("Video stoped, current position: " + this.playerView.getCurrentPosition() + ", video location: " + (this.playerView.getMediaInfo() == null ? null : this.playerView.getMediaInfo().getVideoId()));
            saveWatchHistory();
        });
        // At the end of a video, the player gets the next video's title and image, and nextVideo
        // is updated for the next-play button.
        this.playerView.setOnCompletionListener(()-> {
            this.playerView.setNextViewInfo(buildNextVideoInfo());
        });

        // Switches both the page and the series list to nextVideo, which buildNextVideoInfo must
        // have set first.
        this.playerView.setmOnNextPlayClickListener(() -> {
            switchVideo(this.courseId, this.nextVideo.getvID());
            pagerAdapter.seriesFragment.switchVideo(0, this.nextVideo.getvID(), this.nextVideo.getvCategory(), this.nextVideo.getViewStatus(), this.nextVideo.getVideoPrice());
        });

        this.playerView.setKeepScreenOn(true);


        // Detail is requested after playerView exists, since the detail observer uses it.
        loadVideoDetail();

        // A view can have only one parent, so any previous container is emptied before the player
        // is added.
        if (this.playerView.getParent() != null) {
            ((FrameLayout)this.playerView.getParent()).removeAllViews();
        }

        this.playerContainer.addView(this.playerView);
        // setupControls runs after the player is created, because it reads the player's control
        // view.
        setupControls();

        if (this.playerView.getPlayerState() == MediaPlayerApi.PlayerState.Paused) {
            this.playerView.start();
        }
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private void setupControls() {
        this.playerView.getControlView().setOnBackClickListener(() -> {
            // Back leaves full screen first; it finishes the activity only from the small screen
            // mode.
            if (this.playerView.getScreenMode() == com.aliyun.vodplayerview.widget.AliyunScreenMode.Full) {
                this.playerView.changeScreenMode(com.aliyun.vodplayerview.widget.AliyunScreenMode.Small, false);
            } else if (this.playerView.getScreenMode() == com.aliyun.vodplayerview.widget.AliyunScreenMode.Small) {
                finish();
            }
        });
    }

    private void saveWatchHistory() {
        WatchHistoryObserver watchHistoryObserver = new WatchHistoryObserver(this);
        // Nothing is sent without media info, and the server request is made only when the stored
        // login flag is true.
        if (this.playerView == null || this.playerView.getMediaInfo() == null)
            return;
        if (((Boolean)AppPreferences.getInstance().get("login_status", Boolean.valueOf(false)))
            .booleanValue())
            ApiClient.getInstance().addVideoHistory(watchHistoryObserver, this.playerView.getMediaInfo().getVideoId(), "" + this.playerView.getCurrentPosition());
        // The stored videoId preference is cleared even when the user is not logged in.
        AppPreferences.getInstance().put("videoId", "");
    }

    private void adjustForOrientation() {
        if (this.playerView == null)
            return;
        int deviceOrientation = getResources().getConfiguration().orientation;

        // Portrait moves the player back into playerContainer and hides the full-screen container;
        // landscape moves it into the full-screen container and makes the window full screen.
        if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.fullScreenContainer.setVisibility(View.GONE);
            this.playerView.setSize(this);
            this.fullScreenContainer.removeAllViews();

            if (this.playerView.getParent() != null) {
                try {
                    ((ViewGroup)this.playerView.getParent()).removeAllViews();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            if (this.playerContainer != null) {
                this.playerContainer.addView(this.playerView);
            }

            // A portrait video (height greater than width) is rendered unrotated in portrait and
            // at 270 degrees in landscape.
            if (this.playerView.getmAliyunVodPlayer() != null && this.playerView.getmAliyunVodPlayer().getVideoHeight() > this.playerView.getmAliyunVodPlayer().getVideoWidth()) {
                this.playerView.setRenderRotate(MediaPlayerApi.Rotation.ROTATION_0);
            }
        } else if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((FrameLayout)this.playerView.getParent()).removeAllViews();
            this.fullScreenContainer.addView(this.playerView);
            this.fullScreenContainer.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams)this.playerView.getLayoutParams();
            // -1 is MATCH_PARENT, so the player fills the full-screen container.
            layoutParams.height = -1;
            layoutParams.width = -1;
            // topMargin is reset to 0 on every device except one specific DEVICE and MANUFACTURER
            // pair, where the existing margin is kept.
            if (!Build.DEVICE.equalsIgnoreCase("V4") || !Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
                layoutParams.topMargin = 0;
            if (this.playerView.getmAliyunVodPlayer() != null && this.playerView.getmAliyunVodPlayer().getVideoHeight() > this.playerView.getmAliyunVodPlayer().getVideoWidth()) {
                this.playerView.setRenderRotate(MediaPlayerApi.Rotation.ROTATION_270);
            }
        }
    }

    public DownloadRequest getAuthInfo() {
        return authInfo;
    }

    /**
     * Shows the player and repeats the viewable setup of VideoDetailObserver (title, extra info,
     * play auth and captions); videoDetail must already be set.
     */
    public void showPlayer() {
        this.playerContainer.setVisibility(View.VISIBLE);
        this.lockLayout.setVisibility(View.GONE);
        if (this.playerView.getControlView() != null) {
            this.playerView.getControlView().setTittle(this.videoDetail.getVideoName());
        }
        applyExtraInfo(this.videoDetail);
        loadPlayAuth(this.videoDetail.getVideoLocation());
        if (this.videoDetail.getCaptionLocation() != null && !this.videoDetail.getCaptionLocation().equals("")) {
            if (this.videoDetail.getVideoFromFlag() == null) {
                this.videoDetail.setVideoFromFlag("1");
            }
            this.playerView.setCaption(true, this.videoDetail.getCaptionLocation(),
                this.videoDetail.getVideoFromFlag().equals("0"));
        } else {
            this.playerView.setCaption(false, false);
        }
    }

    private void playLiveStream(String liveUrl) {
        // The stream URL and the video's online time go to the player in one map.
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.put("liveUrl", liveUrl);
        hashMap.put("onlineTime", this.videoDetail.getOnlineTime());
        this.playerView.playLive(hashMap);
    }

    void loadPlayAuth(String videoUrl) {
        // Live videos skip the auth request and use videoUrl directly as the stream URL.
        if (this.videoDetail.isLiving()) {
            playLiveStream(videoUrl);
            return;
        }
        PlayAuthObserver playAuthObserver = new PlayAuthObserver(this, videoUrl);
        ApiClient.getInstance().getVideoAuth(playAuthObserver, videoUrl);
    }

    final void switchVideo(String courseId, String videoId) {
        // The ids are stored even when there is no player, so later requests use the new video.
        this.courseId = courseId;
        this.videoId = videoId;
        if (this.playerView == null)
            return;
        this.playerView.reset();
        // Both tabs are marked pending, so PageChangeListener refreshes each with the new videoId
        // on its next selection.
        this.detailFragmentPending = true;
        this.listFragmentPending = true;
        // The new detail is handled by VideoDetailSwitchObserver rather than VideoDetailObserver.
        VideoDetailSwitchObserver videoDetailSwitchObserver = new VideoDetailSwitchObserver(this);
        ApiClient.getInstance().getVideoDetail(videoDetailSwitchObserver, videoId);
    }

    void applyExtraInfo(VideoDetailBean.DataBean detail) {
        HashMap<Object, Object> hashMap = new HashMap<>();
        // The contributor photo, the cover picture and an autoNext flag of true are passed to the
        // player together.
        hashMap.put("peopleUrl", detail.getContributor().getPhotoLocation());
        hashMap.put("videoPicUrl", detail.getVideoPicLocation());
        hashMap.put("autoNext", true);
        this.playerView.setExtraInfo(hashMap);
    }
}
