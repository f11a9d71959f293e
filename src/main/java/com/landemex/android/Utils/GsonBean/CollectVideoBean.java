/*
 * Reply code and message, both null until filled by reflection, since no setter exists.
 */
package com.landemex.android.Utils.GsonBean;

public class CollectVideoBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
