/*
 * Holds an item, an id and a category like ItemInfo, plus a boxed selected flag that setSelected
 * can change.
 */
package com.landemex.android.Utils.ItemModels;

import java.io.Serializable;

public class SelectableItem implements Serializable {
    private String item;
    private String itemid;
    private String cate;
    /**
     * Starts false, so the one- and three-argument constructors leave an item unselected; passing
     * null to the four-argument constructor or to setSelected stores null, which throws if later
     * unboxed.
     */
    private Boolean selected = false;
    public SelectableItem(String s,String iteid,String cat,Boolean f)
    {
        item =s;
        itemid = iteid;
        cate = cat;
        selected = f;
    }
    public SelectableItem(String s,String iteid,String cat)
    {
        item =s;
        itemid = iteid;
        cate = cat;

    }
    public SelectableItem(String s)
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

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
    public String toString()
    {
        // Separators differ from ItemInfo: ("a", "1", "c") prints "item: a itemid1catec".
        return "item: "+item+" itemid"+itemid+"cate"+cate;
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

    public Boolean getSelected() {
        return selected;
    }
}
