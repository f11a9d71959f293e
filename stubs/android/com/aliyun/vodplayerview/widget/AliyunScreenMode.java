// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): the player view's screen modes.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small,
    Full
}
