/*
 * Holds code, msg and a list of DataBean resource entries, each a set of five strings reached only
 * through getters.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SearchResourceBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One list entry; every field is a string, rid included, so callers compare ids as text, and
     * any field never filled stays null.
     */
    public static class DataBean {

        private String rid;
        private String description;
        private String englishName;
        private String picture;
        private String viewLocation;

        public String getRid() {
            return rid;
        }

        public String getDescription() {
            return description;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getPicture() {
            return picture;
        }

        public String getViewLocation() {
            return viewLocation;
        }
    }
}
