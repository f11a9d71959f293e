/*
 * Holds code, msg and one DataBean with a sign flag, day count and balance.
 */
package com.landemex.android.Utils.GsonBean;

public class SignInfoBean {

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

        private boolean isSign;
        /**
         * signDays is an int and defaults to 0 when not filled, while balance, a string, stays
         * null.
         */
        private int signDays;
        private String balance;

        public boolean isSign() {
            return isSign;
        }

        public int getSignDays() {
            return signDays;
        }

        public String getBalance() {
            return balance;
        }
    }
}
