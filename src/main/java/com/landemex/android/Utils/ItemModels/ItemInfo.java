/*
 * Holds an item string with an id and a category, changeable through setters, with toString
 * joining all three.
 */
package com.landemex.android.Utils.ItemModels;

import java.io.Serializable;

public class ItemInfo implements Serializable {
    private String item;
    private String itemid;
    private String cate;

    public ItemInfo(String s,String iteid,String cat)
    {
        item =s;
        itemid = iteid;
        cate = cat;

    }
    /**
     * The single-argument form sets itemid and cate to empty strings rather than null.
     */
    public ItemInfo(String s)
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


    /**
     * Example: new ItemInfo("a", "1", "c") gives "item: a itemid: 1 cate: c".
     */
    public String toString()
    {
        return "item: "+item+" itemid: "+itemid+" cate: "+cate;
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
