/*
 * Share entry points for the app. shareVideo, shareCourse and shareHotspot record the item, then
 * ask the server for its forward link while a loading dialog shows, and the observers carry on
 * from there. showForwardDialog turns a ForwardBean's url, word and picture into a web share and
 * shows a bottom sheet of ShareView options handled by ShareOptionClickHandler. shareBitmap does
 * the same for an image through ShareBitmapOptionHandler. Each share overwrites the static shareId
 * and shareType, so reportShare sends whichever was recorded last.
 */
package com.landemex.android.Utils.Utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.Utils.GsonBean.ForwardBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.net.api.ApiClient;

/**
 * 分享：视频、专题、热点先取分享地址再弹出分享面板；图片直接分享。
 * shareId/shareType 记下最近一次分享的内容，reportShare 上报它，付费转发也用它。
 */
public class ShareUtil {
    /**
     * Reused across shares rather than built for each call.
     */
    static final UMShareListener shareListener = new ShareResultListener();
    /**
     * Static and shared by all callers, so a second share started before the first finishes
     * replaces these values.
     */
    static String shareId;
    static String shareType;

    public static void shareVideo(Activity activity, String vid) {
        setShared(vid, "video");
        ApiClient.getInstance().getForwardUrlForVideo(new ForwardShareObserverD(new LoadingDialog(activity), activity), vid);
    }

    public static void shareCourse(Activity activity, String courseId) {
        setShared(courseId, "course");
        ApiClient.getInstance().getCourseForwardUrl(new ForwardShareObserverC(new LoadingDialog(activity), activity), courseId);
    }

    public static void shareHotspot(Activity activity, String hotId) {
        setShared(hotId, "hotspot");
        ApiClient.getInstance().getHotspotForwardUrlDefault(new ForwardShareObserverB(new LoadingDialog(activity), activity), hotId);
    }

    public static void showForwardDialog(Activity activity, ForwardBean bean, boolean paid) {
        // bean.getData() must be non-null; its url is the link, word the title and picture the
        // thumbnail.
        UMWeb web = new UMWeb(bean.getData().getUrl());
        web.setTitle(bean.getData().getWord());
        web.setThumb(new UMImage(activity, bean.getData().getPicture()));
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // The handler receives the web share, the dialog and the bean it acts on.
        dialog.setContentView(new ShareView(activity, paid, new ShareOptionClickHandler(activity, web, dialog, bean)));
        dialog.show();
    }

    public static void shareBitmap(Activity activity, Bitmap bitmap, String id, String type) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(new ShareView(activity, false, new ShareBitmapOptionHandler(activity, bitmap, id, type, dialog)));
        dialog.show();
    }

    public static void shareBitmapToPlatform(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, String id, String type) {
        // Recorded before sharing, so a later reportShare refers to this image's id and type.
        setShared(id, type);
        new ShareAction(activity).withMedia(new UMImage(activity, bitmap)).setPlatform(platform).setCallback(shareListener).share();
    }

    public static void reportShare() {
        ApiClient.getInstance().reportForwardCallback(new EmptyShareResultObserver(), shareId, shareType, "1");
    }

    private static void setShared(String id, String type) {
        shareId = id;
        shareType = type;
    }

    /**
     * 分享面板：微信、朋友圈、QQ、微博，可选付费转发，最后是取消。
     */
    public static class ShareView extends LinearLayout {
        public interface ShareClickListener {
            void onWechatClick();

            void onCircleClick();

            void onQqClick();

            void onSinaClick();

            void onPayClick();

            void onCancelClick();
        }

        /**
         * Options are added top to bottom in call order, so the paid option, when present, sits
         * just above cancel.
         */
        ShareView(Context context, boolean paid, ShareClickListener listener) {
            super(context);
            setOrientation(VERTICAL);
            addOption("微信", v -> listener.onWechatClick());
            addOption("朋友圈", v -> listener.onCircleClick());
            addOption("QQ", v -> listener.onQqClick());
            addOption("微博", v -> listener.onSinaClick());
            if (paid) {
                addOption("付费转发", v -> listener.onPayClick());
            }
            addOption("取消", v -> listener.onCancelClick());
        }

        private void addOption(String text, OnClickListener listener) {
            TextView option = new TextView(getContext());
            option.setText(text);
            option.setGravity(Gravity.CENTER);
            // Converted for each option; 14 dp becomes 14 * 3 + 0.5 = 42.5, truncated to 42 px, at
            // density 3.
            int padding = AppUtils.dpToPx(14);
            option.setPadding(padding, padding, padding, padding);
            option.setOnClickListener(listener);
            addView(option);
        }
    }
}
