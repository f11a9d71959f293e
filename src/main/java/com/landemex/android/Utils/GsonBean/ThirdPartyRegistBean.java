/*
 * Holds code, msg and a DataBean whose only field, noUser, is a string.
 */
package com.landemex.android.Utils.GsonBean;

public class ThirdPartyRegistBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a string, not a boolean, so callers compare its text.
         */
        private String noUser;

        public String getNoUser() {
            return noUser;
        }
    }
}
