/*
 * Holds code, msg and a list of DataBean entries, each with an itemType string and two category
 * beans, CCategory1Bean and CCategory2Bean, that each pair an id with a short name.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SelectedCourseItemsBean {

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
     * The two category fields are read independently, so an entry may have either, both or neither
     * filled; each getter can return null on its own.
     */
    public static class DataBean {

        private String itemType;
        private CCategory1Bean cCategory1;
        private CCategory2Bean cCategory2;

        public String getItemType() {
            return itemType;
        }

        /**
         * Getter names capitalise the leading c of the cCategory fields, giving getCCategory1
         * rather than getcCategory1.
         */
        public CCategory1Bean getCCategory1() {
            return cCategory1;
        }

        public CCategory2Bean getCCategory2() {
            return cCategory2;
        }

        public static class CCategory1Bean {

            private String cc1ID;
            private String cc1ShortName;

            public String getCc1ID() {
                return cc1ID;
            }

            public String getCc1ShortName() {
                return cc1ShortName;
            }
        }

        public static class CCategory2Bean {

            private String cc2ID;
            private String cc2ShortName;

            public String getCc2ID() {
                return cc2ID;
            }

            public String getCc2ShortName() {
                return cc2ShortName;
            }
        }
    }
}
