package com.torletor.postmedia.socialmediapostmaker.model;

/**
 * A favourite, kept by SharedPreference as JSON and matched by its category.
 */
public class modelclass {
    private String category;

    public modelclass(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
