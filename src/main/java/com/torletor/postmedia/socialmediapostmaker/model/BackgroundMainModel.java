/*
 * Data holder for one background category read by Gson: a name, a cover image string and a
 * wallpaper list of CatBackgroundModel entries, plus a selected flag for UI state.
 */
package com.torletor.postmedia.socialmediapostmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BackgroundMainModel implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("wallpaper")
    private ArrayList<CatBackgroundModel> wallpaper = null;
    public boolean selected;
    /**
     * Pins the Java serialization version id for this class.
     */
    private static final long serialVersionUID = 5946276362405645487L;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<CatBackgroundModel> getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(ArrayList<CatBackgroundModel> wallpaper) {
        this.wallpaper = wallpaper;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
