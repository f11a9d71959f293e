/*
 * Getter-only holder of code, msg and a string list in data; getData may return null.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SearchRecordBean {

    private String code;
    private String msg;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
