/*
 * Routes taps on the live-push screen's exit, push and camera controls to the pusher SDK. Work
 * runs on the fragment's executor, and UI changes are posted back through the handler or the
 * button's post. The fragment's pusher is fetched lazily from the host activity on the first
 * usable click. The button's selected state decides whether pushing starts or stops. Argument and
 * state exceptions from any branch become centered toasts.
 */
package com.landemex.android.AliLive;

import android.hardware.Camera;
import android.view.View;

import com.landemex.android.R;

/**
 * 界面控件的点击事件监听器类
 */
class LivePushClickListener implements View.OnClickListener {
    final LivePushFragment fragment;

    LivePushClickListener(LivePushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // The pusher may not exist yet when a click arrives. It is fetched from the host activity
        // once, and if it is still null the click is ignored.
        if (fragment.pusher == null) {
            if (fragment.getActivity() != null) {
                // The cast assumes the host is a LivePushActivity. Any other host throws
                // ClassCastException.
                fragment.pusher = ((LivePushActivity) fragment.getActivity()).getPusher();
            }

            if (fragment.pusher == null) {
                return;
            }
        }

        // The view id is captured as a final local so the runnable can read it. The SDK calls
        // inside run on the executor rather than on the click thread.
        fragment.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (id) {
                        case R.id.exit:
                            fragment.stopLive();
                            break;

                        case R.id.push_button:
                            // A selected push button starts pushing and an unselected one stops
                            // it. The same value is later passed to StartStopButtonUpdater.
                            boolean running = fragment.pushButton.isSelected();
                            if (running) {
                                // asyncPush picks the asynchronous or blocking start. Both receive
                                // the URL built from pushParams.
                                if (fragment.asyncPush) {
                                    fragment.pusher.startPushAysnc(fragment.getUrl(fragment.pushParams));
                                } else {
                                    fragment.pusher.startPush(fragment.getUrl(fragment.pushParams));
                                }

                                // Music is started at most once per push session, and only when it
                                // is enabled and not already playing.
                                if (!fragment.bgmStarted && fragment.bgmEnabled) {
                                    fragment.playBgm(fragment.getActivity());
                                }
                            } else {
                                // The push is stopped before the fragment's push state is reset.
                                // The pause button update is then posted to the handler so it runs
                                // on the UI thread.
                                fragment.pusher.stopPush();
                                fragment.resetPushState();

                                fragment.handler.post(new PauseButtonUpdater(LivePushClickListener.this));

                                // pushListener is optional, so it is notified of the stop only
                                // when it is set.
                                if (fragment.pushListener != null) {
                                    fragment.pushListener.onStatusChanged(false);
                                }
                            }

                            fragment.pushButton.post(new StartStopButtonUpdater(LivePushClickListener.this, running));
                            break;

                        case R.id.camera:
                            // cameraIndex is flipped between front and back alongside
                            // switchCamera(). This keeps the fragment's record in step with the
                            // camera the SDK is using.
                            if (fragment.cameraIndex == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                fragment.cameraIndex = Camera.CameraInfo.CAMERA_FACING_BACK;
                            } else {
                                fragment.cameraIndex = Camera.CameraInfo.CAMERA_FACING_FRONT;
                            }
                            fragment.pusher.switchCamera();
                            break;
                    }
                } catch (IllegalArgumentException e) {
                    fragment.showCenterToast(e.getMessage());
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    fragment.showCenterToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }
}
