/*
 * Holds one parsed audio response: code, msg, an encrypt string and a single DataBean rather than
 * a list. DataBean carries an id plus three location/url string pairs, one for the main audio and
 * two for parts named pre and suf. Every member is a plain getter or setter, so nothing is
 * validated or derived here.
 */
package com.landemex.android.Utils.GsonBean;

public class FmBean {

    private String code;
    private DataBean data;
    /**
     * Kept as an opaque string next to data; nothing in this class reads or applies it.
     */
    private String encrypt;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each of the three parts has a Location field and a Url field that are set and read
     * independently, so one may be null while the other is filled.
     */
    public static class DataBean {

        private String aid;
        private String audioLocation;
        private String audioUrl;
        private String preLocation;
        private String preUrl;
        private String sufLocation;
        private String sufUrl;

        public String getAid() {
            return aid;
        }

        public String getAudioLocation() {
            return audioLocation;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getPreLocation() {
            return preLocation;
        }

        public String getPreUrl() {
            return preUrl;
        }

        public String getSufLocation() {
            return sufLocation;
        }

        public String getSufUrl() {
            return sufUrl;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setAudioLocation(String audioLocation) {
            this.audioLocation = audioLocation;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setPreLocation(String preLocation) {
            this.preLocation = preLocation;
        }

        public void setPreUrl(String preUrl) {
            this.preUrl = preUrl;
        }

        public void setSufLocation(String sufLocation) {
            this.sufLocation = sufLocation;
        }

        public void setSufUrl(String sufUrl) {
            this.sufUrl = sufUrl;
        }
    }
}
