/*
 * Robolectric tests for helpers in the view package: favourites kept through SharedPreference,
 * asset lists, network check and progress dialogs of the Showpopup singleton, and the loadpopup
 * singleton's progress dialog. Each test uses a plain Activity as context, with no layout of the
 * app. The dialog test depends on each singleton keeping the dialog it showed, so that
 * hideprogress called later can dismiss that same dialog.
 */
package com.torletor.postmedia.socialmediapostmaker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.torletor.postmedia.socialmediapostmaker.model.modelclass;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own activity
     * from this initializer.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Turns favourites into their category strings so order and duplicates can be compared as
     * arrays; a null list would throw here, so it is called only after adds.
     */
    private static ArrayList<String> categories(ArrayList<modelclass> favorites) {
        ArrayList<String> names = new ArrayList<>();
        for (modelclass favorite : favorites) {
            names.add(favorite.getCategory());
        }
        return names;
    }

    @Test
    public void favoritesAreKeptByCategory() {
        SharedPreference preference = new SharedPreference();
        // Before any add there is no stored list at all, not an empty one.
        assertNull(preference.getFavorites(activity));
        preference.addFavorite(activity, new modelclass("love"));
        // A second "love" is kept, not merged, and insertion order is preserved.
        preference.addFavorite(activity, new modelclass("love"));
        preference.addFavorite(activity, new modelclass("birthday"));
        assertArrayEquals(new Object[]{"love", "love", "birthday"}, categories(preference.getFavorites(activity)).toArray());
        // A new object with category "love" removes both stored copies, so removal matches by
        // category rather than identity and takes every match, leaving only "birthday".
        preference.removeFavorite(activity, new modelclass("love"));
        assertArrayEquals(new Object[]{"birthday"}, categories(preference.getFavorites(activity)).toArray());
    }

    @Test
    public void showpopupReadsTheAssets() {
        Showpopup showpopup = Showpopup.getInstance();
        // Exactly these two font files are expected, in this order.
        assertArrayEquals(new String[]{"DejaVuSansMono.ttf", "DejaVuSerif.ttf"}, showpopup.getfont(activity));
        assertEquals(3, showpopup.getthumb(activity).length);
        // framedrawables is checked only after getthumb has run, and its third slot must hold a
        // value.
        assertEquals(3, showpopup.framedrawables.length);
        assertNotNull(showpopup.framedrawables[2]);

        // Robolectric's default connectivity reports an active connected network; clearing the
        // active network info must make the check return false.
        assertTrue(showpopup.isNetworkConnected(activity));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(showpopup.isNetworkConnected(activity));
    }

    @Test
    public void progressPopupsShowAndHide() {
        Showpopup.getInstance().showprogress(activity);
        // getLatestDialog returns the most recently shown dialog, so showprogress must actually
        // show a Dialog, not just build one.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Showpopup.getInstance().hideprogress();
        // hideprogress is called on the singleton with no argument, so it must dismiss the dialog
        // kept from the earlier showprogress call.
        assertFalse(progress.isShowing());

        loadpopup.getInstance().showprogress(activity);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        loadpopup.getInstance().hideprogress();
        assertFalse(hud.isShowing());
    }
}
