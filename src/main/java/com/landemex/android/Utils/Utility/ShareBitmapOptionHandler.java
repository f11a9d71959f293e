/*
 * Handles the buttons of the bitmap share sheet: WeChat, QQ, Moments and Weibo each pass the
 * stored bitmap, title and text to ShareUtil.shareBitmapToPlatform with their platform, call
 * ShareUtil.reportShare and close the sheet. Cancel only closes it.
 */
package com.landemex.android.Utils.Utility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareBitmapOptionHandler implements ShareUtil.ShareView.ShareClickListener {
    final Activity activity;
    final Bitmap image;
    final String title;
    final String text;
    /**
     * The sheet holding these buttons, dismissed after each platform share and on cancel.
     */
    final BottomSheetDialog dialog;

    ShareBitmapOptionHandler(Activity activity, Bitmap bitmap, String title, String text, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.image = bitmap;
        this.title = title;
        this.text = text;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onWechatClick() {
        ShareUtil.shareBitmapToPlatform(this.activity, this.image, SHARE_MEDIA.WEIXIN, this.title, this.text);
        // reportShare is called once shareBitmapToPlatform returns and is given nothing about its
        // outcome.
        ShareUtil.reportShare();
        dialog.dismiss();
    }

    @Override
    public void onQqClick() {
        ShareUtil.shareBitmapToPlatform(this.activity, this.image, SHARE_MEDIA.QQ, this.title, this.text);
        ShareUtil.reportShare();
        dialog.dismiss();
    }

    @Override
    public void onCircleClick() {
        ShareUtil.shareBitmapToPlatform(this.activity, this.image, SHARE_MEDIA.WEIXIN_CIRCLE, this.title, this.text);
        ShareUtil.reportShare();
        dialog.dismiss();
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

    @Override
    public void onSinaClick() {
        ShareUtil.shareBitmapToPlatform(this.activity, this.image, SHARE_MEDIA.SINA, this.title, this.text);
        ShareUtil.reportShare();
        dialog.dismiss();
    }

    /**
     * The pay button does nothing here and leaves the sheet open.
     */
    @Override
    public void onPayClick() {

    }
}
