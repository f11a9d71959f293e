/*
 * Holds videoId, uploadAddress and uploadAuth strings directly, with no code or msg fields around
 * them.
 */
package com.landemex.android.Utils.GsonBean;

public class UploadVideoAuthBean {

    private String videoId;
    private String uploadAddress;
    private String uploadAuth;

    public String getVideoId() {
        return videoId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }
}
