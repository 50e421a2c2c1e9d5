package com.torletor.postmedia.socialmediapostmaker.model;

/**
 * Gson model for one entry of the more-apps list.
 */
public class MoreAppModel {
    private String name;
    private String logo;
    private String url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
