/*
 * Only a code and msg string, each behind a getter.
 */
package com.landemex.android.Utils.GsonBean;

public class WithdrawalBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
