/*
 * Holds code, msg and a list of DataBean entries, each wrapping one PCategory2Bean that pairs a
 * pc2ID string with a pc2Name.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SelectedExperteItemsBean {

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
         * The sole field of each entry; getPCategory2 returns null when it was never filled, so
         * check it before reading its id or name.
         */
        private PCategory2Bean pCategory2;

        public PCategory2Bean getPCategory2() {
            return pCategory2;
        }

        public static class PCategory2Bean {

            private String pc2ID;
            private String pc2Name;

            public String getPc2ID() {
                return pc2ID;
            }

            public String getPc2Name() {
                return pc2Name;
            }
        }
    }
}
