/*
 * A null pusher is the only marker of not recording, so the button either asks for screen capture
 * permission or stops recording. Once capture is granted, onActivityResult stores the grant on
 * AlivcLivePushConfig, builds and inits a pusher with pushConfig, starts preview and push to the
 * "pushUrl" extra, and, with overlay permission, adds a hidden camera preview window and the
 * floating control window. stopRecording removes those windows, stops and destroys the pusher and
 * nulls it, and onDestroy runs it if still recording.
 */
package com.landemex.android.AliLive;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.landemex.android.R;

/**
 * 录屏直播：选屏幕方向，开始后推屏幕画面到 pushUrl，并显示摄像头小窗和悬浮控制窗。
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoRecordConfigActivity extends AppCompatActivity {
    private static final int CAPTURE_REQUEST_CODE = 1;

    AlivcLivePushConfig pushConfig;
    AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private AlivcLivePusher pusher;
    private TextView pushButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_record_config_activity);
        pushConfig = new AlivcLivePushConfig();
        ((RadioGroup) findViewById(R.id.video_record_orientation)).setOnCheckedChangeListener(new PreviewOrientationListener(this));
        pushButton = findViewById(R.id.push_button);
        pushButton.setOnClickListener(v -> {
            // The pusher itself is built only after the permission result comes back.
            if (pusher == null) {
                MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                startActivityForResult(manager.createScreenCaptureIntent(), CAPTURE_REQUEST_CODE);
            } else {
                stopRecording();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a denied or cancelled capture prompt leave the screen as it was,
        // with no pusher.
        if (requestCode != CAPTURE_REQUEST_CODE || resultCode != RESULT_OK) {
            return;
        }
        // The grant data is stored statically on AlivcLivePushConfig before the pusher is created
        // and initialised.
        AlivcLivePushConfig.setMediaProjectionPermissionResultData(data);
        pusher = new AlivcLivePusher();
        pusher.init(getApplicationContext(), pushConfig);
        pusher.setLivePushInfoListener(new PushStateListener(this));
        try {
            // startPreview gets null instead of a view; if either call throws, the pusher is
            // destroyed and nulled, so the button starts the permission flow again.
            pusher.startPreview(null);
            pusher.startPush(getIntent().getStringExtra("pushUrl"));
        } catch (IllegalArgumentException | IllegalStateException e) {
            pusher.destroy();
            pusher = null;
            runOnUiThread(new ScreenRecordUnsupportedToast(this));
            return;
        }
        pushButton.setText(R.string.stop_button);
        // Without overlay permission the push still runs; only the preview and float windows are
        // skipped.
        if (FloatWindowManager.checkOverlayPermission(this)) {
            FloatWindowManager.showPreview(this, getApplicationContext(), pusher);
            // The preview window is added and then hidden at once.
            FloatWindowManager.setPreviewVisible(false);
            FloatWindowManager.showFloatView(this, getApplicationContext(), pusher, null);
        }
    }

    private void stopRecording() {
        // Windows go first, then the push stops and the pusher is destroyed and dropped, so the
        // next click asks for capture permission again.
        FloatWindowManager.releasePreview();
        FloatWindowManager.removePreview(getApplicationContext());
        FloatWindowManager.removeFloatView(getApplicationContext());
        pusher.stopPush();
        pusher.destroy();
        pusher = null;
        pushButton.setText(R.string.start_button);
    }

    @Override
    protected void onDestroy() {
        // stopRecording dereferences pusher, so it runs only while recording.
        if (pusher != null) {
            stopRecording();
        }
        super.onDestroy();
    }
}
