/*
 * Reads url, params, cameraFacing and externalAudio from its arguments, takes the pusher owned by
 * the hosting LivePushActivity, registers info, error, network and BGM listeners on it, and routes
 * the push, exit and camera buttons to one LivePushClickListener. Background work runs on a
 * single-thread executor, where a PcmFileStreamer is queued when externalAudio is true. The toast
 * and network-message helpers post to a main-looper Handler, so any thread may call them.
 * onDestroy clears running and shuts the executor down, interrupting a running task.
 */
package com.landemex.android.AliLive;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePusher;
import com.landemex.android.R;
import com.landemex.android.Utils.Utility.LiveApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 推流控制：开始/停止推流、切换摄像头、结束直播；推流器的状态、错误和网络事件在这里提示。
 * 预览一开始就自动推流到 pushUrl。
 */
public class LivePushFragment extends Fragment {
    public interface HostResultListener {
        void onStatusChanged(boolean isStart);
    }

    AlivcLivePusher pusher;
    String pushUrl;
    String pushParams;
    /**
     * Front camera unless the "cameraFacing" argument overrides it.
     */
    int cameraIndex = Camera.CameraInfo.CAMERA_FACING_FRONT;
    boolean asyncPush;
    boolean bgmEnabled;
    boolean bgmStarted;
    volatile boolean running;
    TextView pushButton;
    TextView startStopButton;
    TextView pauseButton;
    HostResultListener pushListener = new ResultCallback(this);
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_push_fragment, container, false);
        Bundle args = getArguments();
        // Arguments must have been set, as LivePushActivity does before adding the fragment;
        // without them this line throws.
        pushUrl = args.getString("url");
        pushParams = args.getString("params");
        cameraIndex = args.getInt("cameraFacing", cameraIndex);

        pushButton = view.findViewById(R.id.push_button);
        // startStopButton and pushButton refer to the same view.
        startStopButton = pushButton;
        pauseButton = view.findViewById(R.id.live_push_pause);
        View.OnClickListener clickListener = new LivePushClickListener(this);
        pushButton.setOnClickListener(clickListener);
        view.findViewById(R.id.exit).setOnClickListener(clickListener);
        view.findViewById(R.id.camera).setOnClickListener(clickListener);

        // The host must be LivePushActivity, whose onCreate creates the pusher before adding this
        // fragment.
        pusher = ((LivePushActivity) getActivity()).getPusher();
        pusher.setLivePushInfoListener(new LivePushInfoListener(this));
        pusher.setLivePushErrorListener(new LivePushErrorListener(this));
        pusher.setLivePushNetworkListener(new LivePushNetworkListener(this));
        pusher.setLivePushBGMListener(new LivePushBgmListener(this));
        if (args.getBoolean("externalAudio")) {
            executor.execute(new PcmFileStreamer(this));
        }
        return view;
    }

    /**
     * 推流地址：配置里另给了地址时用它，否则用服务器分配的 pushUrl。
     */
    String getUrl(String params) {
        // Null or empty falls back to pushUrl: getUrl("") gives pushUrl, getUrl("x") gives "x".
        return params == null || params.isEmpty() ? pushUrl : params;
    }

    void playBgm(Context context) {
        bgmStarted = true;
    }

    void resetPushState() {
        bgmStarted = false;
        running = false;
    }

    /**
     * 停止推流并通知服务器结束直播，成功后关闭页面。
     */
    void stopLive() {
        pusher.stopPush();
        new LiveApi().requestLiveStatus(new FinishOnNextObserver(this));
    }

    void showToast(String message) {
        // Posted to the main looper, so callers on pusher listener or executor threads can use it.
        handler.post(new ShowToastTask(this, message));
    }

    void showCenterToast(String message) {
        handler.post(new ShowCenterToastTask(this, message));
    }

    void showNetworkMessage(String message) {
        handler.post(new ReconnectDialog(this, message));
    }

    @Override
    public void onDestroy() {
        // running is volatile, so other threads, such as a task on the executor, see it cleared.
        running = false;
        executor.shutdownNow();
        super.onDestroy();
    }
}
