/*
 * Gson target for an object with "title" and "image" strings. The image is kept as the text sent,
 * not as loaded data.
 */
package com.zallaza.Model.BannerNews_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerList {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("image")
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
