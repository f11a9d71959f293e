// Stand-in for the Aliyun VodPlayerView UI module's R (not served by any registry): the module's views use the
// app's resources, so each id here is the app's.
package com.aliyun.vodplayerview.widget;

public final class R {
    public static final class layout {
        public static final int alivc_dialog_jump = com.landemex.android.R.layout.alivc_dialog_jump;
        public static final int zk_dialog_next = com.landemex.android.R.layout.zk_dialog_next;
    }

    public static final class id {
        public static final int jump_close = com.landemex.android.R.id.jump_close;
        public static final int jump_button = com.landemex.android.R.id.jump_button;
        public static final int jump_time = com.landemex.android.R.id.jump_time;
        public static final int next_replay = com.landemex.android.R.id.next_replay;
        public static final int alivc_replay_back = com.landemex.android.R.id.alivc_replay_back;
        public static final int text_next_title = com.landemex.android.R.id.text_next_title;
        public static final int time_text = com.landemex.android.R.id.time_text;
        public static final int post_image = com.landemex.android.R.id.post_image;
        public static final int next_time_play = com.landemex.android.R.id.next_time_play;
    }

    public static final class color {
        public static final int white = com.landemex.android.R.color.white;
    }
}
