package com.torletor.postmedia.socialmediapostmaker.model;

/**
 * A template or sticker category: its name and its images, the JSON array text of the category's
 * pictures, or a single picture's URL where one picture stands for itself.
 */
public class wallpaper {
    private String category;
    public String images;

    public wallpaper(String category, String images) {
        this.category = category;
        this.images = images;
    }

    public String getCategory() {
        return category;
    }

    public String getImages() {
        return images;
    }
}
