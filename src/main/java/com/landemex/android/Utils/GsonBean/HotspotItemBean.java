/*
 * Reply with a code, a message and a list of entries, each holding an item id and a name.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class HotspotItemBean {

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
     * Ids stay strings here; nothing in this class converts them to numbers.
     */
    public static class DataBean {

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
