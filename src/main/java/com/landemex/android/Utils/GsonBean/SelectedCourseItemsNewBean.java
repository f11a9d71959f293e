/*
 * Holds code, msg and a list of DataBean entries, each wrapping a single VClassBean that pairs a
 * vClassId with a className.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SelectedCourseItemsNewBean {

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

    public static class DataBean {

        /**
         * Each entry has only this one field, so a null vClass leaves the entry with nothing to
         * read.
         */
        private VClassBean vClass;

        public VClassBean getVClass() {
            return vClass;
        }

        public static class VClassBean {

            private String vClassId;
            private String className;

            public String getVClassId() {
                return vClassId;
            }

            public String getClassName() {
                return className;
            }
        }
    }
}
