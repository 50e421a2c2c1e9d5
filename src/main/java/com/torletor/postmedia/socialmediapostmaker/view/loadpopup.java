/*
 * Lazily created shared helper that shows and hides a spinning KProgressHUD labelled "Please wait"
 * over a half-dimmed screen, and holds a COLORS table. showprogress must run before hideprogress
 * has anything to dismiss.
 */
package com.torletor.postmedia.socialmediapostmaker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;

public class loadpopup {
    /**
     * Same values as Showpopup.COLORS with one extra leading 0, so index i+1 here matches index i
     * there.
     */
    public static final int[]
            COLORS =
            {0, -16777216, -1, -10215914, -5688794, -2520960, -11918502, -15383712,
                    -14388829, -5649181, -15443406, -14509740, -8532320, -8559096, -2839539, -399457, -9556992, -4568576,
                    -1197159, -14997967, -13746093, -5327169, -16777216, -16776961, -16711936, -65536, -256, -16711681, -65281,
                    -12566464, -8355712, -8355585, -8323200, -32640, -128, -8323073, -32513, -1499549, -769226, -43230, -26624,
                    -16121, -8569704, -5317, -3285959, -7617718, -11751600, -16738680, -16728876, -16537100, -14575885,
                    -12627531, -10011977, -6543440, -5434281, -3790808, -2604267, -1086464, -28928, -415707, -6382300,
                    -11171025, -13730510, -16750244, -16743537, -16615491, -15374912, -14142061, -12245088, -9823334, -16777088,
                    -16744448, -2968354, -8388608, -8388480, -8355840, -16744320, -8355712, -12566464, -16776961, -16711936,
                    -65536, -65281, -256, -16711681};
    public Bitmap bitmap;
    public boolean isratepopup = false;
    AlertDialog alertDialog;
    private static loadpopup mInstance;
    private Context context;
    private KProgressHUD hud;
    /**
     * Returns the same instance after the first call.
     */
    public static loadpopup getInstance() {
        if (mInstance == null) {
            mInstance = new loadpopup();
        }
        return mInstance;
    }

    public void showrating(Activity activity)
    {
    }

    public void showratingapp(Activity activity)
    {
    }
    public void showprogress(Activity context)
    {
        // setCancellable(false) keeps the user from dismissing it, so hideprogress must be called;
        // each call replaces the hud field, leaving earlier HUDs unreachable from here.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDimAmount(0.5f)
                .setCancellable(false);
        hud.show();

    }

    public void hideprogress() {
        try
        {
            // Without a prior showprogress hud is null and the call does nothing; any exception
            // from dismiss is caught and logged.
            if (hud!=null) {
                if (hud.isShowing()) {
                    hud.dismiss();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
