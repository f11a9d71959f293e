/*
 * Holds the same three strings as ItemInfo, namely item, itemid and cate, with setters and getters
 * but no toString override, so printing it falls back to Object's class-name-and-hash form.
 */
package com.landemex.android.Utils.ItemModels;

import java.io.Serializable;

public class ItemModel implements Serializable {
    private String item;
    private String itemid;
    private String cate;

    public ItemModel(String s,String iteid,String cat)
    {
        item =s;
        itemid = iteid;
        cate = cat;

    }
    /**
     * Fills itemid and cate with empty strings, not null.
     */
    public ItemModel(String s)
    {
        item =s;
        itemid = "";
        cate = "";
    }
    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }


    public String getCate() {
        return cate;
    }

    public String getItem() {
        return item;
    }

    public String getItemid() {
        return itemid;
    }


}
