/*
 * Umeng share callback: a result shows a success toast, an error shows the text after the last
 * full-width colon of its message, and start and cancel do nothing.
 */
package com.landemex.android.Utils.Utility;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xieyangzhe.utils.ToastUtils;

final class ShareResultListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // For example "x：y" shows "y"; with no such colon lastIndexOf gives -1 and the whole
        // message is shown.
        ToastUtils.show("分享失败： " + throwable.getMessage().substring(throwable.getMessage().lastIndexOf("：") + 1));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
