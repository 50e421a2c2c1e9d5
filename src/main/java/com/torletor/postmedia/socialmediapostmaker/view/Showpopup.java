/*
 * Lazily created shared helper for editor screens. It loads thumbnail and frame Drawables from the
 * thumb and frame asset folders, lists font file names under fonts, shows and hides one progress
 * dialog, and checks for an active network. getthumb fills both drawables and framedrawables, so
 * framedrawables is only populated after getthumb has run. COLORS is a fixed int table.
 */
package com.torletor.postmedia.socialmediapostmaker.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.torletor.postmedia.socialmediapostmaker.R;

import java.io.IOException;
import java.io.InputStream;

public class Showpopup {
    /**
     * Some entries occur more than once, so an index, not a value, identifies a choice;
     * loadpopup.COLORS holds the same values shifted one slot later.
     */
    public static final int[] COLORS = {-16777216, -1, -10215914, -5688794, -2520960, -11918502, -15383712, -14388829,
            -5649181, -15443406, -14509740, -8532320, -8559096, -2839539, -399457, -9556992, -4568576, -1197159,
            -14997967, -13746093, -5327169, -16777216, -16776961, -16711936, -65536, -256, -16711681, -65281, -12566464,
            -8355712, -8355585, -8323200, -32640, -128, -8323073, -32513, -1499549, -769226, -43230, -26624, -16121,
            -8569704, -5317, -3285959, -7617718, -11751600, -16738680, -16728876, -16537100, -14575885, -12627531,
            -10011977, -6543440, -5434281, -3790808, -2604267, -1086464, -28928, -415707, -6382300, -11171025,
            -13730510, -16750244, -16743537, -16615491, -15374912, -14142061, -12245088, -9823334, -16777088, -16744448,
            -2968354, -8388608, -8388480, -8355840, -16744320, -8355712, -12566464, -16776961, -16711936, -65536,
            -65281, -256, -16711681};
    public Bitmap bitmap;
    public Drawable[] framedrawables;

    public Bitmap bitmaptext;
    public String[] fontpath;
    AlertDialog alertDialog;
    private static Showpopup mInstance;
    public static Showpopup getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new Showpopup();
        }
        return mInstance;
    }

    public Drawable[] drawables;
    public Drawable[] getthumb(Activity activity)
    {
        String[] path;
        AssetManager assetManager = activity.getAssets();
        try {
            // Array indexes follow the order in which AssetManager.list returns the names.
            path = assetManager.list("thumb");
            drawables = new Drawable[path.length];

            for (int i = 0; i < path.length; i++)
            {
                // An IOException on any file ends this loop silently, leaving later slots null,
                // and frame loading below still runs.
                InputStream stream = activity.getAssets().open("thumb/" + path[i]);
                Drawable thumbnail = Drawable.createFromStream(stream, null);
                stream.close();
                drawables[i] = thumbnail;

            }
        } catch (IOException e)
        {

        }

        try
        {
            String[] frame = assetManager.list("frame");
            framedrawables = new Drawable[frame.length];

            for (int i = 0; i < frame.length; i++)
            {
                InputStream stream = activity.getAssets().open("frame/" + frame[i]);
                Drawable frameDrawable = Drawable.createFromStream(stream, null);
                stream.close();
                framedrawables[i] = frameDrawable;
            }

        }
        catch (IOException e)
        {
        }

        // Only the thumbnails are returned; callers read the frames from the framedrawables field.
        return drawables;
    }


    public String[] getfont(Activity activity)
    {
        AssetManager assets = activity.getAssets();
        try {
            // These are bare file names inside fonts, without the folder prefix; on IOException
            // the previous value, null on first use, is returned.
            fontpath = assets.list("fonts");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return fontpath;
    }


    public void showprogress(Activity context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progressdialog,null);
        builder.setView(view);
        // Each call builds a new dialog and overwrites alertDialog, so hideprogress can dismiss
        // only the most recent one.
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the progressdialog layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }


    public void hideprogress() {
        try
        {
            // The null and isShowing checks make a call without a shown dialog a no-op; other
            // dismissal errors are caught and logged.
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    public boolean isNetworkConnected(Activity activity) {

        ConnectivityManager connMgr = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();

        // Only a null active network yields false; the network's connection state is not examined.
        return (activeNetwork != null);
    }

}
