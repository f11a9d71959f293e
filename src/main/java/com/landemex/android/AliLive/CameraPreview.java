/*
 * A FrameLayout holding one SurfaceView whose surface callback starts the attached pusher's camera
 * on that view whenever the surface is created. attachPusher only stores the pusher, so the camera
 * starts on the next surface creation rather than at once. release stops the camera and drops the
 * pusher, after which surface creation does nothing until a pusher is attached again. setVisible
 * uses INVISIBLE rather than GONE, so the view keeps its space in the layout.
 */
package com.landemex.android.AliLive;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alivc.live.pusher.AlivcLivePusher;

/**
 * 录屏直播时的摄像头小窗：窗口里的 SurfaceView 出现时把摄像头画面交给推流器。
 */
public class CameraPreview extends FrameLayout {
    public static int previewWidth = 270;
    public static int previewHeight = 480;

    private final SurfaceView surfaceView;
    private AlivcLivePusher pusher;

    public CameraPreview(Activity activity, Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A surface created before attachPusher starts no camera.
                if (pusher != null) {
                    try {
                        pusher.startCamera(surfaceView);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    public void attachPusher(AlivcLivePusher pusher, WindowManager.LayoutParams params) {
        this.pusher = pusher;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setVisible(boolean visible) {
        surfaceView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Safe to call repeatedly: after the first call pusher is null and nothing more happens.
     */
    public void release() {
        if (pusher != null) {
            try {
                pusher.stopCamera();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            pusher = null;
        }
    }
}
