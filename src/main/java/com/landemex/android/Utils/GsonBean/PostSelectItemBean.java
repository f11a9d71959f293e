/*
 * Built through constructors and read by nothing here: a list of items, each with a type, an item
 * id and an order.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class PostSelectItemBean {

    private List<ItemsBean> items;

    public PostSelectItemBean(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private int type;
        /**
         * Boxed, so a null id can be passed in, unlike the primitive type and order.
         */
        private Integer itemId;
        private int order;

        public ItemsBean(int type, Integer itemId, int order) {
            this.type = type;
            this.itemId = itemId;
            this.order = order;
        }
    }
}
