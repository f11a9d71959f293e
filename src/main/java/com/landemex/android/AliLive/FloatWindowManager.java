/*
 * Static holder for two system overlay windows: the draggable FloatRecordView and a CameraPreview.
 * Each is created on its first show call, added through a cached WindowManager, and kept in a
 * static field until the matching remove call detaches and clears it; hide and restore only change
 * visibility. The LayoutParams for each window are built once and reused, so a re-created window
 * reopens where it was last placed. showPreview should run before showFloatView, because the float
 * view captures whatever preview exists at that moment. checkOverlayPermission reports the overlay
 * permission and, on Android 6.0 and later, opens its settings page when it is missing.
 */
package com.landemex.android.AliLive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.alivc.live.pusher.AlivcLivePusher;

import java.lang.reflect.Field;

public class FloatWindowManager
{
    public interface CameraStateListener
    {
        void onCameraStateChanged(boolean isCameraOn);
    }

    private static WindowManager windowManager;

    private static WindowManager.LayoutParams floatParams;
    private static FloatRecordView floatView;

    private static WindowManager.LayoutParams previewParams;
    private static CameraPreview previewView;

    public static int overlayMode  = 0;

    /**
     * 显示浮窗
     * @param activity 当前的Activity
     * @param context 当前的应用的上下文
     * @param pusher 直播推流器实例
     * @param cameraListener 摄像头状态监听器
     */
    public static void showFloatView(Activity activity, Context context, AlivcLivePusher pusher, CameraStateListener cameraListener)
    {
        WindowManager windowManager = getWindowManager(context);
        //屏幕宽度
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        //屏幕高度
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // A second call while the view exists changes nothing, including the pusher and listener
        // it holds.
        if (floatView == null)
        {
            floatView = new FloatRecordView(context, activity.getTaskId());
            // These params survive removeFloatView, and FloatRecordView moves its window by
            // editing this same object, so a re-created view reappears at its last dragged spot.
            if (floatParams == null)
            {
                floatParams = new WindowManager.LayoutParams();
                floatParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                floatParams.format = PixelFormat.RGBA_8888;
                floatParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                floatParams.gravity = Gravity.LEFT | Gravity.TOP;
                // Valid here because the FloatRecordView constructor, which ran just above, sets
                // these statics.
                floatParams.width = FloatRecordView.lastWidth;
                floatParams.height = FloatRecordView.lastHeight;
                // Example: on a 1080 x 1920 screen, the window's left edge starts at x = 1080 and
                // its top at y = 1920 * 4 / 5 = 1536.
                floatParams.x = screenWidth;
                floatParams.y = screenHeight * 4/5 ;
            }
            floatView.attachPusher(pusher, floatParams);
            // Null unless showPreview has already run; the view keeps this reference even if the
            // preview is later removed.
            floatView.cameraPreview = previewView;
            floatView.setCameraOnListern(cameraListener);

            windowManager.addView(floatView, floatParams);
        }
    }

    /**
     *
     * 隐藏浮窗
     */
    public static void hideFloatView()
    {
        // Only hides the view; the window stays added, and restoreFloatView shows it again.
        if (floatView != null)
        {
            floatView.setVisible(false);
        }
    }

    /**
     * 移除浮窗
     * @param context 当前的应用的上下文
     */
    public static void removeFloatView(Context context)
    {
        if (floatView != null)
        {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatView);
            // Cleared so the next showFloatView builds and adds a fresh view.
            floatView = null;
        }
    }

    public static void restoreFloatView(){
        if(floatView != null)
        {
            floatView.setVisible(true);
        }
    }

    public static void removePreview(Context context){
        if (previewView != null)
        {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(previewView);
            previewView = null;
        }
    }


    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context
     *            上下文
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private static WindowManager getWindowManager(Context context)
    {
        // Cached from the first context passed in; contexts passed in later are ignored.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 释放预览窗口
     */
    public static void releasePreview(){
        // Calls release on the preview but leaves its window attached and the field set;
        // removePreview is what detaches it.
        if(previewView != null)
        {
            previewView.release();
        }
    }


    public static void showPreview(Activity activity, Context context, AlivcLivePusher pusher)
    {
        WindowManager windowManager = getWindowManager(context);
        //屏幕宽度
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        //屏幕高度
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        if (previewView == null)
        {
            previewView = new CameraPreview(activity, context);
            if (previewParams == null)
            {
                previewParams = new WindowManager.LayoutParams();
                previewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                previewParams.format = PixelFormat.RGBA_8888;
                previewParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                previewParams.gravity = Gravity.LEFT | Gravity.TOP;
                previewParams.width = CameraPreview.previewWidth;
                previewParams.height = CameraPreview.previewHeight;
                // Example: with a 1080-pixel-wide screen, x = 1080 - 270 * 2 = 540, and y = 0
                // places it at the top.
                previewParams.x = screenWidth -270 * 2;
                previewParams.y = 0;
            }

            previewView.attachPusher(pusher, previewParams);

            windowManager.addView(previewView, previewParams);
        }
    }


    public static void setPreviewVisible(boolean visible){
        // Requires a preview created by showPreview and not yet cleared by removePreview, since
        // previewView is used without a null check.
        previewView.setVisible(visible);
    }

    public static boolean checkOverlayPermission(Context context){
        boolean flag = true;

        int sdkInt = Build.VERSION.SDK_INT;
        // 先只针对6.0以上的系统
        if(sdkInt >= Build.VERSION_CODES.M){
            try {
                if (!Settings.canDrawOverlays(context)) {

                    //若未授权则请求权限
                    Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                    // The action name is read reflectively; if that lookup throws, flag stays true
                    // and no settings screen opens.
                    Intent intent = new Intent(field.get(null).toString());
                    // NEW_TASK is needed because the context passed in may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);

                    // False means the permission is not granted yet; the user has to grant it in
                    // the settings screen just opened.
                    flag = false;
                }
            } catch (NoSuchFieldException e) {
                //ignore
            } catch (IllegalAccessException e) {
            }
        }
        return flag;
    }

    /**
     * Returns null when no preview window exists.
     */
    public static SurfaceView getPreviewSurface(){
        if(previewView != null){
            return previewView.getSurfaceView();
        }else{
            return null;
        }
    }
}
