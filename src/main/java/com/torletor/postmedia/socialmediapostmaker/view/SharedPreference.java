/*
 * Keeps a favorites list of modelclass items as one Gson JSON string under the FAVORITES key of
 * the private PRODUCT_APP preferences file. addFavorite and removeFavorite each read the whole
 * list through getFavorites, change it and write it all back through saveFavorites.
 */
package com.torletor.postmedia.socialmediapostmaker.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torletor.postmedia.socialmediapostmaker.model.modelclass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {
    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "Product_Favorite";

    public SharedPreference() {
        super();
    }

    public void saveFavorites(Context context, List<modelclass> favorites)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);

        // commit writes synchronously and its boolean result is ignored.
        editor.commit();
    }

    public void addFavorite(Context context, modelclass product)
    {
        List<modelclass> favorites = getFavorites(context);
        if (favorites == null)
        {
            favorites = new ArrayList<modelclass>();
        }
        // There is no duplicate check, so adding the same item twice stores it twice.
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, modelclass product) {
        ArrayList<modelclass> favorites = getFavorites(context);
        if (favorites != null) {

            try {

                for (int i = 0; i < favorites.size(); i++) {
                    if (product.getCategory().equals(favorites.get(i).getCategory())) {
                        // Stepping i back after a removal rechecks the element that shifted into
                        // slot i; for [A, A, B] removing A, both A entries go and only B remains.
                        favorites.remove(i--);
                    }
                }
            } catch (Exception e) {
                // An exception, such as a null category on the product argument, stops the scan,
                // yet the partly filtered list is still saved below.
                e.printStackTrace();
            }
            saveFavorites(context, favorites);
        }

    }

    public ArrayList<modelclass> getFavorites(Context context)
    {
        SharedPreferences settings;
        List<modelclass> favorites;
        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        if (settings.contains(FAVORITES))
        {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            modelclass[] faveItems = gson.fromJson(jsonFavorites,
                    modelclass[].class);

            favorites = Arrays.asList(faveItems);
            // Copying into an ArrayList is needed because Arrays.asList is fixed-size, and the add
            // and remove callers would otherwise throw.
            favorites = new ArrayList<modelclass>(favorites);
        } else
            return null;

        return (ArrayList<modelclass>) favorites;
    }





}
