/*
 * Holds code, msg and a list of DataBean entries, each wrapping one HcategoryBean that pairs an
 * hcateid string with an hcName.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SelectedHotspotItemBean {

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
         * The one field per entry; id and name are reached only through getHcategory, so a null
         * here hides both.
         */
        private HcategoryBean hcategory;

        public HcategoryBean getHcategory() {
            return hcategory;
        }

        public static class HcategoryBean {

            private String hcateid;
            private String hcName;

            public String getHcateid() {
                return hcateid;
            }

            public String getHcName() {
                return hcName;
            }
        }
    }
}
