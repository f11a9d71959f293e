/*
 * Holds code, msg and a DataBean that wraps an IdentityBean holding one code string.
 */
package com.landemex.android.Utils.GsonBean;

public class ToExpertMessageBean {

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

        private IdentityBean identity;

        public IdentityBean getIdentity() {
            return identity;
        }

        public static class IdentityBean {

            /**
             * A second code, separate from the outer response code; it is reached as
             * getData().getIdentity().getCode().
             */
            private String code;

            public String getCode() {
                return code;
            }
        }
    }
}
