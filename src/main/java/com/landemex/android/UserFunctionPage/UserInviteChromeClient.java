/*
 * Drives the invite page's progress bar from WebView load progress. When load first reaches 100 it
 * also shows a notice dialog once. The dialog text comes from the "inviteMsg" preference, with a
 * built-in message when that is empty. The activity's pageLoaded flag records that the dialog was
 * shown.
 */
package com.landemex.android.UserFunctionPage;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.StringUtils;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

class UserInviteChromeClient extends WebChromeClient {
    final UserInviteActivity userInviteActivity;

    UserInviteChromeClient(UserInviteActivity activity) {
        this.userInviteActivity = activity;
    }

    /**
     * The bar is hidden from 90 onwards and shown for lower progress values.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        userInviteActivity.progressBar.setProgress(newProgress);
        if (newProgress >= 90)
            userInviteActivity.progressBar.setVisibility(View.GONE);
        else
            userInviteActivity.progressBar.setVisibility(View.VISIBLE);
        // Show the invite hint dialog only once, after the page has fully loaded
        if (newProgress == 100 && !userInviteActivity.pageLoaded) {
            // The stored value is read with "" as the default and cast to String, so a missing
            // entry falls through to the built-in text.
            String inviteMsg = (String) AppPreferences.getInstance().get("inviteMsg", "");
            if (StringUtils.isEmpty(inviteMsg)) {
                inviteMsg = "您的专属邀请码已经自动出现在海报中，您邀请的用户根据该海报完成认证流程并审核通过后，您和用户会分别获得50可提现酷币（即5元人民币）";
            }
            // The positive button's listener dismisses the dialog it receives, and nothing else
            // happens on confirm.
            new DialogHelper.Builder(userInviteActivity)
                    .setTitle("温馨提示")
                    .setMessage(inviteMsg)
                    .setPositiveButton("确定", (DialogActionListener) Dialog::dismiss)
                    .create()
                    .show();
            // Setting the flag after showing the dialog means later 100 reports, such as from
            // reloads, skip this block for this activity instance.
            userInviteActivity.pageLoaded = true;
        }
    }

    /**
     * Titles are ignored, so the page title is not shown anywhere.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
