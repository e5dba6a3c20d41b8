/*
 * Groups two lists from one reply for Gson to fill: BannerList items under "banners" and
 * AnnouncementsList items under "announcements".
 */
package com.zallaza.Model.BannerNews_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeDetails {

    /**
     * Both lists start empty, so a reply missing either key still yields a usable list. The
     * setters, however, accept null and will store it.
     */
    @Expose
    @SerializedName("banners")
    private List<BannerList> banners = new ArrayList<>();

    @Expose
    @SerializedName("announcements")
    private List<AnnouncementsList> announcements = new ArrayList<>();

    public List<BannerList> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerList> banners) {
        this.banners = banners;
    }

    public List<AnnouncementsList> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<AnnouncementsList> announcements) {
        this.announcements = announcements;
    }
}
