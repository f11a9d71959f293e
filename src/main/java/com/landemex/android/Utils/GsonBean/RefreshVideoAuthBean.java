/*
 * Holds an upload auth string and upload address only, with no code or message fields.
 */
package com.landemex.android.Utils.GsonBean;

public class RefreshVideoAuthBean {

    private String uploadAuth;
    private String uploadAddress;

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }
}
