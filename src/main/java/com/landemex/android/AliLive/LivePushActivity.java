/*
 * start keeps the push config in a static field and sends the other launch values as Intent
 * extras. onCreate takes that config, builds and inits an AlivcLivePusher, adds the beauty filter
 * when asked, feeds preview touches to a ScaleGestureDetector and a GestureDetector, and adds a
 * LivePushFragment carrying the same extras. Fields such as surfaceState, zoomLevel and yuvRunning
 * are package-visible state reachable by the helper objects constructed with this activity.
 * onDestroy clears yuvRunning before destroying the pusher.
 */
package com.landemex.android.AliLive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import com.alivc.live.filter.TaoBeautyFilter;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.landemex.android.R;

/**
 * 本机直播：全屏摄像头预览，上面是推流控制（LivePushFragment）。
 */
public class LivePushActivity extends AppCompatActivity {
    public interface SurfaceListener {
        void onSurfaceChanged(SurfaceView view);
    }

    /**
     * The config object is handed over in memory: it does not travel in an Intent.
     */
    private static AlivcLivePushConfig startConfig;

    AlivcLivePushConfig pushConfig;
    AlivcLivePusher livePusher;
    TaoBeautyFilter beautyFilter;
    SurfaceView previewView;
    SurfaceState surfaceState = SurfaceState.UNINITED;
    SurfaceListener surfaceListener;
    boolean asyncPreview;
    boolean yuvRunning;
    float zoomLevel = 1.0F;

    /**
     * The orientation and the external main stream are read from the config itself.
     */
    public static void start(Context context, AlivcLivePushConfig config, String url, boolean cameraEnabled, boolean beauty,
                             boolean mirror, AlivcPreviewOrientationEnum orientation, int cameraFacing, boolean externalAudio,
                             String params, String name, boolean extraFlag, boolean externMainStream) {
        // Each call replaces the config left by an earlier one; onCreate reads this field without
        // clearing it.
        startConfig = config;
        Intent intent = new Intent(context, LivePushActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("beauty", beauty);
        intent.putExtra("cameraFacing", cameraFacing);
        intent.putExtra("externalAudio", externalAudio);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_push_activity);
        pushConfig = startConfig;
        // Created before the null check, so livePusher is never null when onDestroy runs, even
        // after the early finish below.
        livePusher = new AlivcLivePusher();
        // Recreated after the process was killed, the screen has no config: it closes, and the
        // settings screen behind it starts the live again.
        if (pushConfig == null) {
            finish();
            return;
        }
        livePusher.init(getApplicationContext(), pushConfig);
        // A missing "beauty" extra counts as false, so no filter is installed.
        if (getIntent().getBooleanExtra("beauty", false)) {
            livePusher.setCustomFilter(new LivePushBeautyFilter(this));
        }

        previewView = findViewById(R.id.live_push_preview);
        previewView.getHolder().addCallback(new PreviewSurfaceCallback(this));
        GestureDetector gestureDetector = new GestureDetector(this, new PreviewGestureListener(this));
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new PreviewZoomListener(this));
        // Every touch goes to the scale detector first, for pinch zoom, and the gesture detector's
        // answer decides whether the touch is consumed.
        previewView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            return gestureDetector.onTouchEvent(event);
        });

        // On recreation the fragment manager restores the existing fragment, so adding here again
        // would stack a second LivePushFragment.
        if (savedInstanceState == null) {
            LivePushFragment fragment = new LivePushFragment();
            // The fragment gets the extras unchanged, so it reads url, params, cameraFacing and
            // externalAudio under the keys start wrote.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.live_push_container, fragment).commit();
        }
    }

    AlivcLivePusher getPusher() {
        return livePusher;
    }

    /**
     * 外部视频源：从文件读 YUV 帧推给推流器。
     */
    void startExternalStream(Context context) {
        // Each call starts its own new thread running a YuvFileFeeder that is given this activity.
        new Thread(new YuvFileFeeder(this)).start();
    }

    @Override
    protected void onDestroy() {
        yuvRunning = false;
        livePusher.destroy();
        super.onDestroy();
    }
}
