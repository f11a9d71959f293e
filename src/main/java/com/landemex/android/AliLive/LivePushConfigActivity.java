/*
 * Pre-broadcast setup screen. It builds an AlivcLivePushConfig with beauty off and aspect-fill
 * preview, and adds a watermark when the PNG can be written. The user enters a title and
 * description, picks one of two radio options and toggles recording. Submitting sends these values
 * to LiveApi.requestLiveUrl with a PushUrlObserver bound to this activity. Each onResume
 * separately calls requestPushUrl with an EndLiveObserver, and startLivePush hands the config and
 * stored settings to LivePushActivity.start.
 */
package com.landemex.android.AliLive;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.landemex.android.R;
import com.landemex.android.Utils.Utility.LiveApi;
import com.kyleduo.switchbutton.SwitchButton;
import com.xieyangzhe.utils.ToastUtils;

import java.io.FileOutputStream;

/**
 * 直播开播前配置界面
 *
 */

public class LivePushConfigActivity extends AppCompatActivity{

    /**
     * Request code passed to ActivityCompat.requestPermissions and matched in
     * onRequestPermissionsResult to recognise this screen's permission reply.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x1111;

    private Toolbar toolbar;

    private EditText titleEdit;
    private EditText descEdit;
    TextView descCountView;
    private ImageView phoneRadio;
    private ImageView linkRadio;
    private SwitchButton recordSwitch;
    private Button submitButton;

    private  AlivcLivePushConfig pushConfig;
    /**
     * Launch settings that startLivePush forwards, together with pushConfig, to
     * LivePushActivity.start.
     */
    private boolean cameraEnabled = true;
    private boolean beautyEnabled =false;
    private boolean mirrorEnabled= false;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean externalAudio = false;
    private String pushUrl = "";
    private String pushName = "";
    private boolean extraFlag = false;


    private void submitLiveInfo() {
        LiveApi api = new LiveApi();
        // Sends the raw title and description text and the record switch state. The
        // PushUrlObserver gets a reference to this activity for handling the reply.
        api.requestLiveUrl(titleEdit.getText().toString(), descEdit.getText().toString(),recordSwitch.isChecked(),new PushUrlObserver(this));
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_push_set);
        toolbar.setTitle("信息填写");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleEdit = (EditText) findViewById(R.id.edit_push_title);
        descEdit = (EditText) findViewById(R.id.edit_push_desc);
        descCountView = (TextView) findViewById(R.id.edit_push_desc_num);
        phoneRadio = (ImageView) findViewById(R.id.edit_push_phone_radio);
        linkRadio = (ImageView) findViewById(R.id.edit_push_link_radio);
        recordSwitch = (SwitchButton) findViewById(R.id.edit_push_record);
        submitButton = (Button) findViewById(R.id.edit_push_bottom_btn);
    }

    final void updateSubmitButtonColor() {
        // The button turns colorPrimary only when both fields are non-empty. For example, a title
        // with no description still shows grey.
        if( descEdit.getText().toString().length() > 0 && titleEdit.getText().toString().length() > 0 )
            submitButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        else
            submitButton.setBackgroundColor(Color.parseColor("#ababab"));
    }

    private void bindListeners() {
        findViewById(R.id.edit_push_phone_layout).setOnClickListener(v -> updateRadioSelection(true));
        findViewById(R.id.edit_push_link_layout).setOnClickListener(v -> updateRadioSelection(false));

        descEdit.addTextChangedListener(new DescWatcher(this));
        titleEdit.addTextChangedListener(new TitleWatcher(this));

        // Checks the title first, then the description, and shows one toast and returns at the
        // first empty field, so submitLiveInfo runs only when both have text.
        submitButton.setOnClickListener(v -> {
            if (titleEdit.getText().toString().length() == 0) { ToastUtils.show("请填写直播标题"); return; }
            if (descEdit.getText().toString().length() == 0) { ToastUtils.show("请简单介绍下直播内容"); return; }

            submitLiveInfo();
        });
    }

    final void fetchLiveInfo() {
        LiveApi api = new LiveApi();
        api.requestLiveStatus(new EmptyObserver(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.push_setting);

        pushConfig = new AlivcLivePushConfig();
        pushConfig.setBeautyOn(false);
        pushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);

        String pictureFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.landemex.android/watermark.png";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin4);
        // saveBitmapAsPng returns null on any exception, so the watermark is added only when the
        // PNG was written at this path.
        if (saveBitmapAsPng(bitmap, pictureFilePath) != null) {
            pushConfig.addWaterMark(pictureFilePath, 0.7F, 0.9F, 0.22f);
        }


        AlivcLivePushConfig.setMediaProjectionPermissionResultData(null);

        initViews();
        bindListeners();
        // Makes phone the default choice and draws the first radio images. This needs phoneRadio
        // and linkRadio, which initViews has just assigned.
        updateRadioSelection(true);
        requestPermissions();
    }

    /**
     * Instance initialisers run before onCreate, so this array is ready when requestPermissions
     * reads it, even though it is declared further down.
     */
    String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first result is checked, which belongs to RECORD_AUDIO, the first entry
                // of the permissions array. The CAMERA result does not change the outcome.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                } else {
                    Toast.makeText(this, "You must agree the camera permission request before you use the code scan function", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LiveApi api = new LiveApi();
        // Runs on every resume, including right after onCreate, so each return to this screen
        // issues a new request.
        api.requestPushUrl(new EndLiveObserver(this));
    }

    private void onPermissionGranted() {

    }

    /**
     * Writes the bitmap to filePath and returns that path, or returns null if opening, compressing
     * or closing throws. PNG is lossless, so the quality value 100 does not change the output.
     */
    public static String saveBitmapAsPng(Bitmap bitmap, String filePath) {
        // 将图片以PNG格式保存到指定路径
        try {
            FileOutputStream outputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // Below API 23, permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            // 检查是否有未授予的权限
            boolean needPermission = false;
            // The loop does not stop at the first missing permission. If any one is missing, the
            // whole array is requested.
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    needPermission = true;
                }
            }

            if (needPermission) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            }
        }
    }

    public void updateRadioSelection(boolean phoneSelected) {
        this.phoneSelected = phoneSelected;
        // Fresh drawables are loaded on each call: p is the selected image and l the normal one.
        // phoneSelected decides which view gets which.
        Drawable p = ResourcesCompat.getDrawable(getResources(), R.drawable.radio_select, null);
        Drawable l = ResourcesCompat.getDrawable(getResources(), R.drawable.radio_normal, null);
        if (this.phoneSelected) {
            phoneRadio.setImageDrawable(p);
            linkRadio.setImageDrawable(l);
        } else {
            phoneRadio.setImageDrawable(l);
            linkRadio.setImageDrawable(p);
        }
    }

    boolean phoneSelected;

    /**
     * The parameter pushUrl shadows the field of the same name. The parameter goes in as the push
     * URL argument and the field separately as this.pushUrl, and the last argument is read from
     * pushConfig at call time.
     */
    void startLivePush(String pushUrl) {
        LivePushActivity.start(LivePushConfigActivity.this,
                pushConfig,
                pushUrl,
                cameraEnabled,
                beautyEnabled,
                mirrorEnabled,
                previewOrientation,
                cameraFacing,
                externalAudio,
                this.pushUrl,
                this.pushName,
                extraFlag,
                pushConfig.isExternMainStream());
    }
}
