/*
 * Describes a background either as a leaf, with a name, an int image and two ratio values, or as a
 * group that holds a name and a nested list of further backgroundModel items.
 */
package com.torletor.postmedia.socialmediapostmaker.model;

import java.util.ArrayList;

public class backgroundModel {

    public int Image;
    public String Name;
    public int ratio1;
    public int ratio2;
    /**
     * Set only by the group constructor or setArrayImage; leaf entries keep it null.
     */
    public ArrayList<backgroundModel> arrayImage;


    public backgroundModel(String name, int image, int ratio1, int ratio2) {
        Name = name;
        Image = image;
        this.ratio1 = ratio1;
        this.ratio2 = ratio2;
    }

    public backgroundModel(String name, ArrayList<backgroundModel> arrayImage) {
        Name = name;
        this.arrayImage = arrayImage;
    }

    public ArrayList<backgroundModel> getArrayImage() {
        return arrayImage;
    }

    public void setArrayImage(ArrayList<backgroundModel> arrayImage) {
        this.arrayImage = arrayImage;
    }

    /**
     * Leaves ratio1 and ratio2 at 0 and arrayImage null; the group constructor likewise leaves
     * Image and both ratios at 0.
     */
    public backgroundModel(String name, int image) {
        Name = name;
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public int getRatio1() {
        return ratio1;
    }

    public void setRatio1(int ratio1) {
        this.ratio1 = ratio1;
    }

    public int getRatio2() {
        return ratio2;
    }

    public void setRatio2(int ratio2) {
        this.ratio2 = ratio2;
    }
}
