/*
 * Holds the same envelope fields as LivePushUrlBean (code, data, encrypt, fail, msg), with a
 * DataBean that adds a liveStatus flag next to pushUrl. The two classes share no supertype, so
 * code handling both must read each one separately.
 */
package com.landemex.android.Utils.GsonBean;

public class LiveStatus {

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

        private String pushUrl;
        /**
         * A primitive boolean, so a status that was never set reads false, the same as an explicit
         * false.
         */
        private boolean liveStatus;

        public String getPushUrl() {
            return pushUrl;
        }

        public boolean isLiveStatus() {
            return liveStatus;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public void setLiveStatus(boolean liveStatus) {
            this.liveStatus = liveStatus;
        }
    }
}
