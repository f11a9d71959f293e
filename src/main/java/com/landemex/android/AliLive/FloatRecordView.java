/*
 * A small draggable overlay view for a running live push. The constructor inflates the layout and
 * routes every button and both row layouts to one shared ControlClickListener. It also publishes
 * the layout size in lastWidth and lastHeight, which FloatWindowManager reads to size the window.
 * attachPusher must run before the first drag, because touch handling moves the window by mutating
 * the attached LayoutParams and passing them to WindowManager.updateViewLayout. Touch coordinates
 * are shifted by a status bar height found by reflection and cached in a static field.
 */
package com.landemex.android.AliLive;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePusher;
import com.landemex.android.R;

import java.lang.reflect.Field;
import java.util.List;

public class FloatRecordView extends LinearLayout
{
    LinearLayout recordingLayout;
    LinearLayout controlLayout;
    /**
     * 记录小悬浮窗的宽度
     */
    public static int lastWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int lastHeight;

    private TextView backView;

    TextView privacyView;
    TextView cameraView;
    TextView micView;
    TextView mixView;
    private ImageView goView;

    private View.OnClickListener clickListener;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * Latest finger position in screen coordinates, minus the status bar height; on ACTION_UP,
     * rawX/rawY are compared with downRawX/downRawY to tell a tap from a drag.
     */
    private float rawX;

    private float rawY;
    private float downRawX;
    private float downRawY;
    /**
     * Where the finger landed inside this view at ACTION_DOWN; subtracting it keeps that point
     * under the finger while dragging, instead of snapping the window's top-left corner to the
     * finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    /**
     * 系统状态栏的高度
     */
    private static int cachedStatusBarHeight;


    Context context;

    AlivcLivePusher livePusher = null;

    boolean isLive = false;

    /**
     * Task id of the activity that created the overlay, passed in by
     * FloatWindowManager.showFloatView.
     */
    int taskId;

    boolean muted = false;
    boolean cameraOn = false;
    boolean mixOn = false;
    boolean privacyMode = false;
    boolean cameraStartedByMix = false;
    CameraPreview cameraPreview;

    private View contentView = null;

    FloatWindowManager.CameraStateListener cameraListener = null;

    boolean isHidden = false;


    @SuppressLint("MissingInflatedId")
    public FloatRecordView(Context context, int taskId)
    {
        super(context);
        this.context = context;
        this.taskId = taskId;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.record_view_small, this);
        contentView = this;
        View view = findViewById(R.id.record_window_layout);
        recordingLayout = view.findViewById(R.id.recording_linear);
        controlLayout = view.findViewById(R.id.opera_linear);
        backView = view.findViewById(R.id.back);
        privacyView = view.findViewById(R.id.privacy);
        cameraView = view.findViewById(R.id.camera);
        micView = view.findViewById(R.id.mic);
        mixView = view.findViewById(R.id.mix);
        goView = view.findViewById(R.id.go);

        // The single listener instance is given this view, so it can reach the package-visible
        // state fields and subviews.
        clickListener = new ControlClickListener(this);

        recordingLayout.setOnClickListener(clickListener);
        controlLayout.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        privacyView.setOnClickListener(clickListener);
        cameraView.setOnClickListener(clickListener);
        micView.setOnClickListener(clickListener);
        goView.setOnClickListener(clickListener);
        mixView.setOnClickListener(clickListener);

        // Read after inflation so FloatWindowManager can size the window from the layout's
        // declared width and height; it builds its LayoutParams only after constructing this view.
        lastWidth = view.getLayoutParams().width;
        lastHeight = view.getLayoutParams().height;
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    @SuppressLint("PrivateApi")
    private int getStatusBarHeight()
    {
        // Zero means not yet looked up; if the reflective lookup fails, the cache stays zero, the
        // lookup is retried on each call, and no offset is subtracted.
        if (cachedStatusBarHeight == 0)
        {
            try
            {
                // The internal dimen class holds the status bar height resource id as a static int
                // field; that id is then resolved to pixels for the current resources.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Example: status bar 60 px, finger down at raw (500, 900) and at (20, 30) inside the
        // view; a move to raw (600, 1000) places the window at x = 600 - 20 = 580, y = 1000 - 60 -
        // 30 = 910.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = ev.getX();
                touchOffsetY = ev.getY();
                downRawX = ev.getRawX();
                downRawY = ev.getRawY() - getStatusBarHeight();
                rawX = ev.getRawX();
                rawY = ev.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = ev.getRawX();
                rawY = ev.getRawY() - getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起时位置未变化视为单击，目前不做处理
                if (downRawX == rawX && downRawY == rawY)
                {
                }
                break;
            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what keeps the following MOVE and UP
        // events coming to this view.
        return true;
    }



    public void setCameraOnListern(FloatWindowManager.CameraStateListener listener)
    {
        cameraListener = listener;
    }

    /**
     * INVISIBLE keeps the view attached to the window manager and keeps its size, so showing it
     * again needs no re-add.
     */
    public void setVisible(boolean visible){
        if(visible){
            contentView.setVisibility(View.VISIBLE);
        }else{
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the window params that updatePosition edits in place; this is the same object passed
     * to addView, so dragged positions persist in it.
     */
    public void attachPusher(AlivcLivePusher pusher, WindowManager.LayoutParams params)
    {
        this.livePusher = pusher;
        this.layoutParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updatePosition()
    {
        // Requires attachPusher to have run first; the window gravity is LEFT|TOP, so x and y are
        // offsets from the screen's top-left corner.
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Asks for the single most recent task and compares its top activity's package with this app's
     * package; returns false when the list is null or empty.
     */
    final boolean isAppOnTop(Context context)
    {
        ActivityManager _Manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> listIrunningTaskInfo1 = _Manager.getRunningTasks(1);
        if (listIrunningTaskInfo1 != null && !listIrunningTaskInfo1.isEmpty()) {
            final ComponentName componentName1 = listIrunningTaskInfo1.get(0).topActivity;
            String packageName = componentName1.getPackageName();
            return packageName.equals(context.getPackageName());
        }
        return false;
    }

}
