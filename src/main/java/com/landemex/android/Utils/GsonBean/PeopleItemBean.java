/*
 * Reply whose data is a list of groups; each group holds only a list of entries with an item id
 * and a name.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class PeopleItemBean {

    private String code;
    private String msg;
    private List<DataBeanXX> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBeanXX> getData() {
        return data;
    }

    /**
     * A group has no id or name of its own, so only its position in the outer list tells groups
     * apart.
     */
    public static class DataBeanXX {

        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {

            private String itemId;
            private String name;

            public String getItemId() {
                return itemId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
