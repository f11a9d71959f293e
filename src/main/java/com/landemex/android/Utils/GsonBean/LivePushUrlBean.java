/*
 * Holds one response with code, msg, an encrypt String, a fail flag and a DataBean carrying only
 * pushUrl. fail is a primitive, so it reads false unless setFail(true) runs, while data and
 * pushUrl read null until set.
 */
package com.landemex.android.Utils.GsonBean;

public class LivePushUrlBean {

    private String code;
    private DataBean data;
    private String encrypt;
    private boolean fail;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public boolean isFail() {
        return fail;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * The only field of DataBean; LiveStatus.DataBean has this same pushUrl plus liveStatus.
         */
        private String pushUrl;

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }
    }
}
