/*
 * Shares app state: two static wallpaper lists, a static bitmap and callback, and per-instance
 * bitmaps and a file reached through the one lazily created instance from getInstance.
 */
package com.torletor.postmedia.socialmediapostmaker.model;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

public class Constant {
    public static ArrayList<wallpaper> Wallpaperlist=new ArrayList<>();
    public static ArrayList<wallpaper> stickerlist=new ArrayList<>();
    public Bitmap bitmap;
    public Bitmap erasebitmap;
    public File file;
    public static Bitmap appbitmap;
    public static MyCallback myCallback;
    private static Constant mInstance;
    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static Constant getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new Constant();
        }
        return mInstance;
    }
    public interface  MyCallback
    {
        void callbackCall(boolean call);

    }

}
