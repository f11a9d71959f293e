/*
 * Generic response envelope whose data field is typed as Object, so its contents keep whatever
 * runtime type they were given and callers must cast or convert before use; fail reads false when
 * never set.
 */
package com.landemex.android.Utils.GsonBean;

public class NormalBean {

    private String code;
    private String encrypt;
    private Object data;
    private String msg;
    private boolean fail;

    public String getCode() {
        return code;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public Object getData() {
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

    public void setData(Object data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }
}
