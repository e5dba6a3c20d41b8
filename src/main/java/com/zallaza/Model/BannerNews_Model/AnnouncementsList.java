/*
 * Gson target holding a single "description" string, which is null when that key is missing.
 */
package com.zallaza.Model.BannerNews_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnnouncementsList {

    @Expose
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
