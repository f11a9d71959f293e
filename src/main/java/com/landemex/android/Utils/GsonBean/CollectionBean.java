/*
 * Holds a response with a code, a message, an untyped data payload, an encrypt string and a fail
 * flag, each set and read through plain accessors.
 */
package com.landemex.android.Utils.GsonBean;

public class CollectionBean {

    private String code;
    private String msg;
    /**
     * Declared as Object, so callers must check or cast its runtime type.
     */
    private Object data;

    private String encrypt;

    private boolean fail;

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String Code) {
        this.code = Code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String Msg) {
        this.msg = Msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
