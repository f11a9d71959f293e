/*
 * Holds code, msg and a data field that is a single string rather than a nested object.
 */
package com.landemex.android.Utils.GsonBean;

public class TouristLogin {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
