/*
 * Lets a user edit a contribution under review (title, description and optionally a replacement
 * video) and then resubmit it. The current video plays in an Aliyun player, authorised through
 * PlayAuthObserver, and the layout follows the screen orientation. Picking a new file starts a
 * chain: VideoSelectSubscriber stores the path and file name, requestUploadAuth asks for
 * credentials, UploadAuthObserver starts the VOD client with a VodUploadListener, and
 * UploadSuccessHandler marks the upload finished. Those classes read and write this activity's
 * package-private fields directly, so the fields act as shared state. submitVideo sends the new
 * video id only after uploadFinished is set.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UploadVideoAuthBean;
import com.landemex.android.Utils.Layout.ShortTextEditDialog;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Layout.NetSpeedTextView;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class UpdateContributionActivity extends AppCompatActivity {

  // video fields
  String videoPath;
  /**
   * Read from the "vID" extra and sent back unchanged in the resubmit map.
   */
  private String vodId;
  private String reviewId;
  private String videoName;
  /**
   * Holds the id of the video already on the server, which is used to load the preview;
   * UploadAuthObserver replaces it with the new upload's video id.
   */
  String videoLocation;
  private String videoDescription;
  /**
   * File name part of videoPath, sent when requesting upload credentials.
   */
  String videoFileName;
  private String videoPicLocation;

  // vod fields
  boolean uploading = false;
  /**
   * Set only by UploadSuccessHandler and used by submitVideo to decide whether videoLocation is
   * sent; uploading, on the line above, is true between the start of an upload and its success or
   * failure.
   */
  boolean uploadFinished = false;
  /**
   * A new client is created by startUpload for each upload, and it is null until the first one;
   * the control button and RefreshAuthObserver act on whichever client is current.
   */
  VODUploadClient uploadClient;
  /**
   * Receives the completion message that VodUploadListener posts, so the UI changes run on the
   * thread that created the handler.
   */
  Handler uploadHandler;

  // progress dialog
  LoadingDialog progressDialog;

  // header
  private Toolbar toolbar;

  // update title layout
  private TextView titleText;
  private RelativeLayout titleEditLayout;

  // update description layout
  private TextView descriptionText;
  private RelativeLayout descriptionEditLayout;

  // update video layout
  AliyunVodPlayerView playerView;

  // update cover layout
  ImageView thumbnailView;
  RelativeLayout thumbnailLayout;
  LinearLayout videoLayout;
  RelativeLayout controlLayout;
  NetSpeedTextView speedText;
  ProgressBar progressBar;
  TextView controlButton;
  TextView uploadStatusText;
  private TextView uploadButton;

  // submit button
  private RelativeLayout submitLayout;

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rotate screen, adapt the player layout to the orientation.
    updateOrientationLayout();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_contribution);
    findViews();
    // Extras are read before setupListeners, which displays videoName and videoDescription and
    // loads the preview from videoLocation.
    readIntentExtras();
    setupListeners();
  }

  @Override
  protected void onDestroy() {
    if (playerView != null) {
      // Releases the player's resources before the activity is torn down.
      playerView.release();
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (playerView != null) {
      // When the player reports that it did not handle the key, this method returns false and the
      // base activity never sees that key.
      boolean handler = playerView.onKeyDown(keyCode, event);
      if (!handler) {
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-applies the orientation layout each time the screen returns, so the player size and
    // fullscreen flags match the current orientation.
    updateOrientationLayout();
    if (playerView != null) {
      playerView.onResume();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (playerView != null) {
      playerView.onStop();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    updateOrientationLayout();
  }

  /**
   * Asks for fresh upload credentials for the given video id once the token expires;
   * RefreshAuthObserver then resumes the existing uploadClient with them.
   */
  void refreshUploadAuth(String videoLocation) {
    RefreshAuthObserver refreshAuthObserver = new RefreshAuthObserver(this);
    ApiClient.getInstance().refreshVideoAuth(refreshAuthObserver, videoLocation);
  }

  /**
   * An extra missing from the intent leaves its field null, and Java string concatenation in
   * setupListeners would then show the word null.
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      reviewId = intent.getStringExtra("reviewid");
      vodId = intent.getStringExtra("vID");
      videoName = intent.getStringExtra("videoName");
      videoDescription = intent.getStringExtra("videoDescription");
      videoLocation = intent.getStringExtra("videoLocation");
      videoPicLocation = intent.getStringExtra("videoPicLocation");
    }
  }

  @SuppressLint("HandlerLeak")
  private void setupListeners() {

    toolbar.setTitle("供稿中心");
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.back);
    // Back starts the contribution list as a new activity and finishes this one, instead of only
    // finishing.
    toolbar.setNavigationOnClickListener((v) -> {
      Intent i = new Intent(UpdateContributionActivity.this, UserContributionActivity.class);
      startActivity(i);
      finish();
    });

    // Created during onCreate on the main thread, so its messages are handled there.
    uploadHandler = new UploadSuccessHandler(this);

    titleText.setText("题目：" + videoName);
    descriptionText.setText("描述：" + videoDescription);

    // Setup video preview.
    playerView.setOnPreparedListener(() -> playerView.getMediaInfo().setCoverUrl(videoPicLocation));
    playerView.getControlView().getmTitlebarBackBtn().setVisibility(View.GONE);
    // The stored video id also serves as the preview id; the preview plays only if
    // PlayAuthObserver gets a non-null play auth.
    loadPlayAuth(videoLocation);
    playerView.setCaption(false, false);
    playerView.getControlView().hideDownload();

    // Edit title observer.
    titleEditLayout.setOnClickListener((v) -> {
      ShortTextEditDialog titleDialog = new ShortTextEditDialog();
      titleDialog.setHint("请输入视频标题");
      // The dialog text replaces videoName only on OK, and cancel keeps the old value; edits stay
      // local until submitVideo sends them.
      titleDialog.setOkListener(() -> {
        videoName = titleDialog.getText();
        titleText.setText("题目：" + videoName);
        titleDialog.dismiss();
      });
      titleDialog.setCancelListener(titleDialog::dismiss);
      titleDialog.show(getSupportFragmentManager());
    });

    // Edit description observer.
    descriptionEditLayout.setOnClickListener((v) -> {
      ShortTextEditDialog descriptionDialog = new ShortTextEditDialog();
      descriptionDialog.setHint("请输入视频描述");
      descriptionDialog.setOkListener(() -> {
        videoDescription = descriptionDialog.getText();
        descriptionText.setText("描述：" + videoDescription);
        descriptionDialog.dismiss();
      });
      descriptionDialog.setCancelListener(descriptionDialog::dismiss);
      descriptionDialog.show(getSupportFragmentManager());
    });

    // Function to select video from local storage.
    uploadButton.setOnClickListener((v) -> {
      // Blocks a second pick while an upload runs; uploading is set by UploadAuthObserver and
      // cleared on success or failure.
      if (uploading) {
        ToastUtils.showToast("视频正在上传中");
      } else {
        openVideoPicker();
      }
    });

    controlButton.setOnClickListener((v) -> {
      // Acts on the client's current status: a paused upload resumes and the label switches to
      // pause, a started upload pauses and the label switches to continue, and any other status
      // does nothing.
      switch (uploadClient.getStatus()) {
        case PAUSED:
          controlButton.setText("暂停");
          uploadClient.resume();
          break;
        case STARTED:
          controlButton.setText("继续");
          uploadClient.pause();
          break;
        default:
          break;
      }
    });

    submitLayout.setOnClickListener((v) -> submitVideo());
  }

  private void openVideoPicker() {
    // Opens a single-choice video gallery; the chosen item goes to VideoSelectSubscriber, which
    // starts the upload chain.
    cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(UpdateContributionActivity.this)
        .radio()
        .video()
        .imageLoader(ImageLoaderType.GLIDE)
        .subscribe(new VideoSelectSubscriber(UpdateContributionActivity.this))
        .openGallery();
  }

  private void updateOrientationLayout() {
    if (playerView != null) {
      int orientation = getResources().getConfiguration().orientation;
      // Portrait shows the toolbar, leaves fullscreen and sizes the player as a 16:9 band across
      // the width. Landscape hides the toolbar and makes the player fill the screen with immersive
      // sticky flags. Any other orientation value changes nothing.
      if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        toolbar.setVisibility(View.VISIBLE);
        playerView.changeScreenMode(AliyunScreenMode.Small, false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        LinearLayout.LayoutParams layoutParams =
            (LinearLayout.LayoutParams) playerView.getLayoutParams();
        // Height is 9/16 of the screen width; for example, 1080 gives 607 after truncation.
        layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
      } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        playerView.setVisibility(View.VISIBLE);
        playerView.changeScreenMode(AliyunScreenMode.Full, false);
        toolbar.setVisibility(View.GONE);
        getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        playerView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        LinearLayout.LayoutParams lp =
            (LinearLayout.LayoutParams) playerView.getLayoutParams();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Meitu V4 keeps its top margin.
        if (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
        } else {
          lp.topMargin = 0;
        }
      }
    }
  }

  /**
   * The same id is used both to request the play auth and as the video id in the player's request.
   */
  private void loadPlayAuth(String vid) {
    PlayAuthObserver observer = new PlayAuthObserver(this, vid);
    ApiClient.getInstance().getVideoAuth(observer, vid);
  }

  private void submitVideo() {
    // Title and description are always sent, whether edited or not. The videoLocation key is added
    // only after a finished upload; otherwise it is absent from the map.
    Map<String, String> videoResubmitMap = new HashMap<>();
    videoResubmitMap.put("reviewid", reviewId);
    videoResubmitMap.put("vID", vodId);
    videoResubmitMap.put("videoName", videoName);
    videoResubmitMap.put("videoDescription", videoDescription);
    if (uploadFinished) {
      videoResubmitMap.put("videoLocation", videoLocation);
    }
    ReReviewObserver reReviewObserver = new ReReviewObserver(this);
    ApiClient.getInstance().reReviewVideo(reReviewObserver, videoResubmitMap);
  }

  private void findViews() {
    toolbar = findViewById(R.id.toolbar_update_contribution);
    titleText = findViewById(R.id.update_contribution_title);
    descriptionText = findViewById(R.id.update_contribution_description);
    playerView = findViewById(R.id.update_contribution_video);
    titleEditLayout = findViewById(R.id.update_contribution_title_edit);
    descriptionEditLayout = findViewById(R.id.update_contribution_description_edit);
    uploadButton = findViewById(R.id.update_contribution_upload);
    controlButton = findViewById(R.id.update_contribution_button_control);
    controlLayout = findViewById(R.id.update_contribution_layout_control);
    speedText = findViewById(R.id.update_contribution_speed);
    progressBar = findViewById(R.id.update_contribution_progressbar);
    thumbnailView = findViewById(R.id.update_contribution_video_thumbnail);
    videoLayout = findViewById(R.id.update_contribution_video_layout);
    // Created here rather than looked up; UploadAuthObserver shows and dismisses it around the
    // credentials request.
    progressDialog = new LoadingDialog(this, R.style.CustomDialog);
    uploadStatusText = findViewById(R.id.update_contribution_tmpid_uploading);
    submitLayout = findViewById(R.id.update_contribution_apply);
    thumbnailLayout = findViewById(R.id.update_contribution_video_thumbnail_layout);
  }

  /**
   * Instantiates the vod uploading client with a callback using the given authentication.
   *
   * @param uploadAuthBean contains the information for authentication.
   */
  void startUpload(UploadVideoAuthBean uploadAuthBean) {
    // Initialize upload client.
    uploadClient = new VODUploadClientImpl(this.getApplicationContext());
    // The listener keeps this auth bean so it can apply the address and auth when the upload
    // starts, and refresh by video id when the token expires.
    VodUploadListener uploadListener =
        new VodUploadListener(this, uploadAuthBean);
    // Must run before UploadAuthObserver calls addFile and start on the new client.
    uploadClient.init(uploadListener);
  }

  String extractFileName(String videoPath) {
    // Takes the text after the last slash: for "/sdcard/DCIM/clip.mp4", substring from the last
    // slash gives "/clip.mp4", and removing the slash leaves "clip.mp4".
    return videoPath.substring(videoPath.lastIndexOf("/")).replace("/", "");
  }

  /**
   * Sends videoFileName, so VideoSelectSubscriber must set it first; the reply goes to
   * UploadAuthObserver.
   */
  final void requestUploadAuth() {
    UploadAuthObserver uploadAuthObserver = new UploadAuthObserver(this);
    ApiClient.getInstance().getUploadAuth(uploadAuthObserver, videoFileName);
  }

  /**
   * Title and description are read when the file is added, so edits made later are not in the
   * uploaded file's metadata.
   */
  final VodInfo buildVodInfo() {
    VodInfo vodInfo = new VodInfo();
    vodInfo.setTitle(videoName);
    vodInfo.setDesc(videoDescription);
    vodInfo.setIsProcess(true);
    vodInfo.setIsShowWaterMark(false);
    vodInfo.setPriority(7);
    return vodInfo;
  }
}
