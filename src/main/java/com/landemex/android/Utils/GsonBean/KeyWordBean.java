/*
 * Reply carrying a code, a message and a list of entries whose only field is a keyword string.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class KeyWordBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
