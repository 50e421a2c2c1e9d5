package com.torletor.postmedia.socialmediapostmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one wallpaper of a background category: a remote image, or when that is empty a
 * bundled resource id in image_def.
 */
public class CatBackgroundModel implements Serializable {
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("image_def")
    private int image_def;

    public String getImage() {
        return image;
    }

    public int getImage_def() {
        return image_def;
    }
}
