/*
 * Reacts to the buttons of the share bottom sheet for a forwarded item. WeChat, QQ and Moments
 * share the prepared UMWeb link, Weibo shares the item's text and picture, and each of these
 * reports the share through ShareUtil and closes the sheet. The pay button closes the sheet and
 * then gates the paid-forward page on the stored tourist flag and expertTag, showing a prompt
 * dialog when the user may not use it.
 */
package com.landemex.android.Utils.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;

import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.UserInfoPage.PaidForwardPage.PaidForwardActivity;
import com.landemex.android.Utils.GsonBean.ForwardBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

final class ShareOptionClickHandler implements ShareUtil.ShareView.ShareClickListener {
    final Activity activity;
    final UMWeb web;
    final BottomSheetDialog dialog;
    final ForwardBean bean;

    ShareOptionClickHandler(Activity activity, UMWeb uMWeb, BottomSheetDialog bottomSheetDialog, ForwardBean forwardBean) {
        this.activity = activity;
        this.web = uMWeb;
        this.dialog = bottomSheetDialog;
        this.bean = forwardBean;
    }

    @Override
    public void onWechatClick() {
        // Each share result goes to the shared ShareUtil.shareListener; reportShare runs right
        // after share() is called, without waiting for that result.
        new ShareAction(this.activity)
                .withMedia(this.web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(ShareUtil.shareListener).share();
        ShareUtil.reportShare();
        dialog.dismiss();
    }

    @Override
    public void onQqClick() {
        new ShareAction(this.activity)
                .withMedia(this.web)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(ShareUtil.shareListener).share();
        ShareUtil.reportShare();
        dialog.dismiss();
    }

    @Override
    public void onCircleClick() {
        new ShareAction(this.activity)
                .withMedia(this.web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(ShareUtil.shareListener).share();
        ShareUtil.reportShare();
        dialog.dismiss();
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

    @Override
    public void onSinaClick() {
        // Weibo gets the picture plus the word text followed directly by the url with no
        // separator, e.g. "abc" and "xyz" give "abcxyz"; bean.getData() must be non-null.
        UMImage image = new UMImage(activity, bean.getData().getPicture());
        new ShareAction(this.activity)
                .withText(
                        bean.getData().getWord() + bean.getData().getUrl())
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(ShareUtil.shareListener).share();
        ShareUtil.reportShare();
        dialog.dismiss();
    }

    @Override
    public void onPayClick() {
        // The sheet is closed before any branch, so it is gone even when a prompt follows.
        dialog.dismiss();
        // Visitors get a prompt to log in instead; the Boolean default keeps the cast valid when
        // the key is absent.
        if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
            new DialogHelper.Builder(activity)
                    .setMessage("游客状态不能使用该功能")
                    .setPositiveButton("去登录", (DialogActionListener) dialog -> {
                        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
                    })
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
            return;
        }

        // expertTag 3 opens the paid-forward page with the type and id last stored in ShareUtil;
        // any other value, e.g. 0 or 2, gets a certification prompt.
        int expertTag = (int) AppPreferences.getInstance().get("expertTag", 0);
        if (expertTag == 3) {
            Intent buyIntent = new Intent(this.activity, PaidForwardActivity.class);
            buyIntent.putExtra("type", ShareUtil.shareType);
            buyIntent.putExtra("param", ShareUtil.shareId);
            activity.startActivity(buyIntent);
        } else {
            new DialogHelper.Builder(activity)
                    .setMessage("通过认证的从业者才能使用该功能")
                    .setPositiveButton("去认证", (DialogActionListener) dialog -> {
                        // For 1 the toast says certification is in progress; other values open
                        // ApplyExpertActivity.
                        if (expertTag == 1) {
                            ToastUtils.show("正在认证中，请耐心等待");
                        } else {
                            activity.startActivity(new Intent(activity, ApplyExpertActivity.class));
                        }
                    })
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
        }
    }
}
