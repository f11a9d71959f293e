/*
 * Lets a user record or pick one video, enter a title, a description and an optional coin price,
 * then upload it. Submitting first validates the input. It then either sends only the video info
 * through submitVideoInfo when uploadReady is true, or starts with startUpload, which asks the
 * server for upload authorization for fileName. startVodUpload builds a fresh VOD upload client
 * around a VideoUploadCallback, and requestVideoCover and submitVideoInfo send further API calls
 * with their own observers. The package-private flags, views and fields such as videoLocation are
 * shared with those helper classes; this class itself never assigns videoLocation or sets
 * uploadReady to true.
 */
package com.landemex.android.SubmitPage;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.api.ApiClient;

import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UploadVideoAuthBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Layout.NetSpeedTextView;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.EmojiInputFilter;
import com.kyleduo.switchbutton.SwitchButton;
import com.xieyangzhe.utils.ToastUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SubmitVideoActivity extends AppCompatActivity {

    /**
     * onActivityResult never checks the request code, so any result that is not cancelled is
     * treated as the camera recording.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 1;

    private Toolbar toolbar;
    TextView submitButton;
    RelativeLayout addLayout;
    private EditText titleEdit;
    private EditText descriptionEdit;
    private TextView moreText;
    TextView textNum;
    RelativeLayout controlLayout;
    private TextView controlButton;
    NetSpeedTextView speedText;
    ProgressBar progressBar;
    ImageView thumbnail;
    RelativeLayout thumbnailLayout;
    TextView uploadingText;
    LoadingDialog loadingDialog;

    private RelativeLayout coinLayout;
    private TextView coinIncreaseButton;
    private TextView coinDecreaseButton;
    private EditText coinEdit;
    private SwitchButton coinToggle;

    VODUploadClient uploadClient;
    /**
     * uploading blocks a second submit and triggers the exit confirmation. uploadReady makes
     * submit resend only the info. hasVideo must be true before submit goes on.
     */
    boolean uploading;
    boolean uploadReady;
    boolean hasVideo;

    String videoPath;
    /**
     * The file name alone, taken from videoPath by getFileName, is what requestUploadAuth sends to
     * the server.
     */
    String fileName;

    private String title;
    private String description;
    /**
     * Holds "/" plus the generated file name and is saved in onSaveInstanceState. If the activity
     * is recreated while the camera app is open, onActivityResult can still rebuild the recorded
     * file's path.
     */
    private String videoFileSuffix;
    /**
     * After validation this is the coin price in normalized form, and it is "0" whenever the coin
     * toggle is off.
     */
    private String coinPrice;

    Handler handler;
    String videoLocation;

    private Uri videoUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture returns before any view or flag changes, so an earlier selection
        // stays as it was.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // The data intent is ignored. The path is rebuilt from the saved suffix, so
        // "/videoapp-a.mp4" becomes "<external storage>/videoapp-a.mp4".
        String path = Environment.getExternalStorageDirectory() + videoFileSuffix;
        addLayout.setVisibility(View.GONE);
        thumbnailLayout.setVisibility(View.VISIBLE);
        hasVideo = true;
        videoPath = path;
        fileName = getFileName(videoPath);
        // Glide loads with the application context, so the thumbnail request is tied to the
        // application's lifecycle rather than this activity's. RESULT caches the transformed
        // image, not the source file.
        Glide.with(LandemexApplication.getAppContext())
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .fitCenter()
                .placeholder(R.color.colorLightGrey)
                .into(new GlideDrawableImageViewTarget(thumbnail));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoFileSuffix", videoFileSuffix);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The suffix is restored before anything else so that a pending camera result can still
        // find its file.
        if (savedInstanceState != null) {
            videoFileSuffix = savedInstanceState.getString("videoFileSuffix");
        }
        setContentView(R.layout.activity_submit_video);
        findViews();
        initListeners();

        Intent intent = getIntent();
        if (intent != null) {
            boolean shouldCamera = intent.getBooleanExtra("recordShow", false);
            // The camera starts only on a fresh launch, which keeps a recreated activity from
            // opening the camera a second time.
            if (shouldCamera && savedInstanceState == null) {
                startCamera();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Confirmation is needed while uploading, after a video is chosen, or when the title
            // has text. A description on its own does not trigger it.
            if (uploading || hasVideo || !titleEdit.getText().toString().equals("")) {
                new DialogHelper.Builder(this)
                        .setMessage("是否要退出视频上传页面？退出将删除已选择的内容")
                        .setPositiveButton("确定", (DialogActionListener) dialog -> {
                            if (uploadClient != null) {
                                // Confirming clears the upload client's files before finishing.
                                // The null check covers the case where no upload has created a
                                // client yet.
                                uploadClient.clearFiles();
                            }
                            finish();
                        })
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else {
                finish();
            }
        }
        // Every key, including back, ends by returning false.
        return false;
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_submit_video);
        submitButton = (TextView) findViewById(R.id.submit_video_button);
        addLayout = (RelativeLayout) findViewById(R.id.submit_video_add);
        titleEdit = (EditText) findViewById(R.id.submit_video_title);
        descriptionEdit = (EditText) findViewById(R.id.submit_video_description);
        moreText = (TextView) findViewById(R.id.submit_video_more);
        textNum = (TextView) findViewById(R.id.submit_video_text_num);
        controlLayout = (RelativeLayout) findViewById(R.id.submit_video_layout_control);
        controlButton = (TextView) findViewById(R.id.submit_video_button_control);
        speedText = (NetSpeedTextView) findViewById(R.id.submit_video_speed);
        progressBar = (ProgressBar) findViewById(R.id.submit_video_progressbar);
        thumbnail = (ImageView) findViewById(R.id.submit_video_thumbnail);
        thumbnailLayout = (RelativeLayout) findViewById(R.id.submit_video_thumbnail_layout);
        uploadingText = (TextView) findViewById(R.id.tmpid_uploading);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        coinLayout = (RelativeLayout) findViewById(R.id.submit_video_coin_layout);
        coinIncreaseButton = (TextView) findViewById(R.id.submit_video_coin_more);
        coinDecreaseButton = (TextView) findViewById(R.id.submit_video_coin_less);
        coinEdit = (EditText) findViewById(R.id.submit_video_edit);
        coinToggle = (SwitchButton) findViewById(R.id.submit_video_toggle);

        // Only the title gets the emoji filter; the description accepts any input.
        titleEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    private void requestUploadAuth() {
        VideoAuthObserver videoAuthObserver = new VideoAuthObserver(this);
        ApiClient.getInstance().getUploadAuth(videoAuthObserver, fileName);
    }

    /**
     * Besides building the VodInfo, this copies the current title and description into fields that
     * submitVideoInfo reads later. It sets processing on, watermark off and priority 7.
     */
    final VodInfo buildVodInfo() {
        VodInfo vodInfo = new VodInfo();
        title = "" + titleEdit.getText().toString();
        description = "" + descriptionEdit.getText().toString();
        vodInfo.setTitle("" + titleEdit.getText().toString());
        vodInfo.setDesc("" + descriptionEdit.getText().toString());
        vodInfo.setIsProcess(true);
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        return vodInfo;
    }

    private void initListeners() {
        handler = new UploadHandler(this);
        uploading = false;
        uploadReady = false;
        thumbnailLayout.setVisibility(View.GONE);
        toolbar.setTitle("视频上传");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> {
            if (uploading || hasVideo || !titleEdit.getText().toString().equals("")) {
                new DialogHelper.Builder(this)
                        .setMessage("是否要退出视频上传页面")
                        .setPositiveButton("确定", (DialogActionListener) dialog -> {
                            if (uploadClient != null) {
                                uploadClient.clearFiles();
                            }
                            finish();
                        })
                        .setNegativeButton("取消", (DialogButtonListener) dialog -> {
                            dialog.dismiss();
                        })
                        .create()
                        .show();
            } else {
                finish();
            }
        });
        controlButton.setOnClickListener(view -> {
            // Only PAUSED and STARTED change anything; every other status leaves the button
            // untouched. The control layout starts hidden at the line below.
            switch (uploadClient.getStatus()) {
                case PAUSED:
                    controlButton.setText("暂停");
                    speedText.setPause(false);
                    uploadClient.resume();
                    break;
                case STARTED:
                    controlButton.setText("继续");
                    speedText.setPause(true);
                    uploadClient.pause();
                    break;
            }
        });
        controlLayout.setVisibility(View.GONE);
        submitButton.setOnClickListener(v -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
            if (!this.hasVideo) {
                ToastUtils.show("请先选择视频");
                return;
            }
            String title = titleEdit.getText().toString();
            if (title.isEmpty()) {
                ToastUtils.show("请输入视频标题");
                return;
            }
            // Example: toggle on with "abc" parses to 0 and is rejected, and toggle on with "-3"
            // passes the zero check but fails the negative check. With the toggle off, any input
            // such as "15" becomes "0".
            coinPrice = coinEdit.getText().toString();
            Integer coinCount;
            try {
                coinCount = Integer.valueOf(coinPrice);
            } catch (Exception e) {
                coinCount = 0;
            }
            if (coinToggle.isChecked() && coinCount == 0) {
                ToastUtils.show("酷币数量需大于0");
                return;
            }
            coinCount = coinToggle.isChecked() ? coinCount : 0;
            if (coinCount < 0) {
                ToastUtils.show("请输入大于或等于0的酷币数");
                return;
            }
            coinPrice = "" + coinCount;
            // The in-progress check comes after validation, so invalid input is reported even
            // during an upload.
            if (uploading) {
                ToastUtils.show("视频正在上传中");
                return;
            }
            // Once uploadReady is true, the video is not uploaded again. Only the info is resent,
            // using the title and description as currently typed.
            if (uploadReady) {
                this.title = "" + titleEdit.getText().toString();
                description = "" + descriptionEdit.getText().toString();
                submitVideoInfo();
                return;
            }
            startUpload();
        });
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
        addLayout.setOnClickListener(v -> {
            openGallery();
        });

        ValueAnimator va1 = ValueAnimator.ofFloat(0, 1);
        va1.setDuration(500);
        va1.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            coinLayout.setAlpha(value);
        });
        ValueAnimator va2 = ValueAnimator.ofFloat(1, 0);
        va2.setDuration(500);
        va2.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            coinLayout.setAlpha(value);
            // The layout is hidden only when the fade-out reaches exactly 0.
            if (value == 0) {
                coinLayout.setVisibility(View.GONE);
            }
        });
        coinToggle.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // Ending the opposite animator first stops two fades from fighting over alpha.
                // Because visibility is set after va2.end(), the layout is shown even if ending
                // va2 drives its listener to 0 and hides it.
                va2.end();
                va1.start();
                coinLayout.setVisibility(View.VISIBLE);
            } else {
                va1.end();
                va2.start();
            }
        });

        coinIncreaseButton.setOnClickListener(view -> {
            String num = coinEdit.getText().toString();
            Integer number;
            try {
                number = Integer.valueOf(num);
            } catch (Exception e) {
                number = 0;
            }
            // Input that cannot be parsed counts as 0 and becomes 1. The count is capped at 9999,
            // so 9999 stays 9999.
            number = number < 9999 ? number + 1 : number;
            coinEdit.setText("" + number);
        });

        coinDecreaseButton.setOnClickListener(view -> {
            String num = coinEdit.getText().toString();
            Integer number;
            try {
                number = Integer.valueOf(num);
            } catch (Exception e) {
                number = 0;
            }
            // The floor is 0, so a typed "-5" or "0" becomes 0 and "7" becomes 6.
            number = number >= 1 ? number - 1 : 0;
            coinEdit.setText("" + number);
        });

        moreText.setText("a)  若用户付币观看，所得收益将全部转入您的钱包，并可提现（1酷币=0.1元人民币）\nb)  如需批量上传，请使用PC网页版VideoPortal.example，登录后操作");
    }

    private void showTipText() {
        moreText.setText("*提示：想要更便捷的上传，请前往");
        SpannableString ss1 = new SpannableString("VideoPortal.example");
        // The span covers all of ss1, so the whole appended link text responds to taps through
        // WebsiteClickSpan.
        ss1.setSpan(new WebsiteClickSpan(this), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moreText.append(ss1);
        moreText.append("上传视频");
        moreText.setMovementMethod(LinkMovementMethod.getInstance());//用setMovementMethod绑定才会处理点击事件
        moreText.setLongClickable(false);//取消长按弹窗
    }

    private void startCamera() {
        // The timestamp has one-second resolution, so two recordings started in the same second
        // get the same file name.
        String name = "videoapp-" +
                new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(System.currentTimeMillis())) +
                ".mp4";
        videoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), name));
        videoFileSuffix = "/" + name;
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write to this file, which is why onActivityResult
        // can rebuild the path without reading the returned intent.
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
    }

    private void openGallery() {
        // When the permission check returns false, no gallery opens and the selection is
        // unchanged.
        if (PermissionCheckUtils.checkReadExternalPermission(SubmitVideoActivity.this, "", 103)) {
            cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(this)
                    .radio()
                    .video()
                    .imageLoader(cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType.GLIDE)
                    .subscribe(new GalleryResultCallback(this))
                    .openGallery();
        }
    }

    /**
     * Starting an upload only requests authorization for fileName through VideoAuthObserver.
     */
    private void startUpload() {
        requestUploadAuth();
    }

    /**
     * Sends the given JSON text to refreshVideoAuth and hands the reply to RefreshAuthObserver.
     */
    final void requestVideoCover(String jsonText) {
        RefreshAuthObserver refreshAuthObserver = new RefreshAuthObserver(this);
        ApiClient.getInstance().refreshVideoAuth(refreshAuthObserver, jsonText);
    }

    /**
     * Sends the title and description last cached in fields, videoLocation and the normalized
     * coinPrice. The reply goes to SubmitInfoObserver.
     */
    final void submitVideoInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("videoName", title);
        params.put("videoDescription", description);
        params.put("videoLocation", videoLocation);
        params.put("videoPrice", coinPrice);
        SubmitInfoObserver submitInfoObserver = new SubmitInfoObserver(this);
        ApiClient.getInstance().uploadVideo(submitInfoObserver, params);
    }

    final void startVodUpload(UploadVideoAuthBean json) {
        // Each call replaces uploadClient with a new client initialised with a callback that holds
        // this authorization bean.
        uploadClient = new VODUploadClientImpl(getApplicationContext());
        VideoUploadCallback callback = new VideoUploadCallback(this, json);
        uploadClient.init(callback);
    }

    private String getFileName(String path) {
        // For "/sdcard/videoapp-a.mp4", lastIndexOf finds the last slash and substring gives
        // "/videoapp-a.mp4", from which replace drops the slash. A path with no slash gives -1,
        // and substring(-1) throws StringIndexOutOfBoundsException.
        int start = path.lastIndexOf("/");
        return path.substring(start).replace("/", "");
    }
}
