package com.landemex.android.ExpertPage.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xieyangzhe.utils.ToastUtils;

class MaintainHomeWebViewClient extends WebViewClient {
    final MaintainHomeActivity activity;
    MaintainHomeWebViewClient(MaintainHomeActivity maintainHomeActivity) {
        activity = maintainHomeActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // A null URL is left to default handling.
        if (s == null) return false;
        try {
            if (s.startsWith("pda://")) {
                if (s.contains("success")) {
                    ToastUtils.show("修改成功");
                    activity.finish();
                } else {
                    ToastUtils.show("修改失败");
                }
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }
}
