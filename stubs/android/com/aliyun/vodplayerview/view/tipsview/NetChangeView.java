// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): the "mobile network" tip.
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.widget.TextView;

public class NetChangeView extends TextView {
    public interface OnNetChangeClickListener {
        void onNetChangeClick();
    }

    OnNetChangeClickListener listener;

    public NetChangeView(Context context) {
        super(context);
        setOnClickListener(new NetChangeClickListener(this));
    }

    public void setOnNetChangeClickListener(OnNetChangeClickListener listener) {
        this.listener = listener;
    }
}
