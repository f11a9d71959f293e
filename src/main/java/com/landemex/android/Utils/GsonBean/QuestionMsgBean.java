/*
 * Response envelope whose data is a plain String rather than an object or list, so any structured
 * content in it must be parsed separately by the caller; fail reads false and the other fields
 * null until set.
 */
package com.landemex.android.Utils.GsonBean;

public class QuestionMsgBean {

    private String code;
    private String encrypt;
    private String data;
    private String msg;
    private boolean fail;

    public String getCode() {
        return code;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFail() {
        return fail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }
}
