// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): the dialog holding the download
// choices, at the bottom in small screen mode and at the right in full screen.
package com.aliyun.vodplayerview.download;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

public class DownloadChoiceDialog extends Dialog {
    public DownloadChoiceDialog(Context context, AliyunScreenMode mode) {
        super(context);
        if (getWindow() != null) getWindow().setGravity(mode == AliyunScreenMode.Small ? Gravity.BOTTOM : Gravity.END);
    }
}
