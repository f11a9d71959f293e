/*
 * Reply whose data is one object, not a list, holding a picture, a word and a url, all strings.
 */
package com.landemex.android.Utils.GsonBean;

public class ForwardBean {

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

    /**
     * Stays null unless filled, so callers check getData() before reading picture, word or url.
     */
    public static class DataBean {

        private String picture;
        private String word;
        private String url;

        public String getPicture() {
            return picture;
        }

        public String getWord() {
            return word;
        }

        public String getUrl() {
            return url;
        }
    }
}
