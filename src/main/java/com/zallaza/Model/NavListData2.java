/*
 * Mutable holder for a navigation entry with an ID, an int image value and a title, but no
 * description. Its fields are null, or 0 for img, until the setters run.
 */
package com.zallaza.Model;

public class NavListData2 {

    private String ID;
    private int img;
    private String title;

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
}
