/*
 * Mutable holder for one navigation list entry: an ID, an int image value, a title and a
 * description. It is filled through setters rather than Gson. A fresh instance reads null for its
 * strings and 0 for img until they are set.
 */
package com.zallaza.Model;

public class NavListData1 {

    private String ID;
    private int img;
    private String title;
    private String desc;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
