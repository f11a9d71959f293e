/*
 * Only code and msg; unlike the video and course uncollect holders it has no data.
 */
package com.landemex.android.Utils.GsonBean;

public class UncollectHotspotBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
