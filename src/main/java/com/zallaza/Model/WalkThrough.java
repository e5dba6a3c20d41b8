package com.zallaza.Model;

/**
 * Holds an int drawable and a title for one walkthrough page; the constructor leaves description
 * null.
 */
public class WalkThrough {

    public int drawable;
    public String title;
    public String description;

    public WalkThrough(int drawable, String title) {
        this.drawable = drawable;
        this.title = title;
    }
}
