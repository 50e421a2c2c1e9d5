/*
 * The home screen. On creation it starts OneSignal, then readData fills the shared static lists in
 * Constant and Comman from assets/data.json before any adapter is built from them. Templates
 * appear in a vertical list into which loadads adds native ads. Categories and more apps appear in
 * horizontal lists, and a banner goes into banner_container. A template tap opens the image editor
 * with the reported URL. Create opens BackgroundActivity and My Creations opens Activity_own.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.adapter.MoreAppAdapter;
import com.torletor.postmedia.socialmediapostmaker.adapter.NativeAdRecyclerAdapter;
import com.torletor.postmedia.socialmediapostmaker.adapter.ReadyMadeCategoryAdapter;
import com.torletor.postmedia.socialmediapostmaker.adsmodel.loadads;
import com.torletor.postmedia.socialmediapostmaker.model.Comman;
import com.torletor.postmedia.socialmediapostmaker.model.Constant;
import com.torletor.postmedia.socialmediapostmaker.model.MoreAppModel;
import com.torletor.postmedia.socialmediapostmaker.model.ReadyMadeCategoryModel;
import com.torletor.postmedia.socialmediapostmaker.model.wallpaper;
import com.torletor.postmedia.socialmediapostmaker.view.OneSignalNoti;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: Create and My Creations, the templates, their categories and more apps, all
 * read at start from the app's data file, assets/data.json.
 */
public class MainActivity extends AppCompatActivity {

    static final String DATA_FILE = "data.json";
    /**
     * This list belongs to the instance and is filled by readData, so it starts empty on each
     * creation.
     */
    ArrayList<ReadyMadeCategoryModel> arrayCategory = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        OneSignal.startInit(this).setNotificationOpenedHandler(new OneSignalNoti()).init();
        // This must run before the adapters below, which are built from the lists it fills.
        readData();

        findViewById(R.id.btnCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, BackgroundActivity.class));
            }
        });
        findViewById(R.id.btnMyCreations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, Activity_own.class));
            }
        });

        // The copy gives the ad loader its own list, separate from Constant.Wallpaperlist.
        ArrayList<Object> templates = new ArrayList<Object>(Constant.Wallpaperlist);
        NativeAdRecyclerAdapter templateAdapter = new NativeAdRecyclerAdapter(activity, templates, null);
        templateAdapter.RegisterClick(new NativeAdRecyclerAdapter.clickImage() {
            @Override
            public void clickImage(String url) {
                startActivity(new Intent(activity, ActivityImageEditor.class).putExtra("imageUri", url));
            }
        });
        list(R.id.rvTemplates, LinearLayoutManager.VERTICAL).setAdapter(templateAdapter);
        loadads.getInstance().addnative(activity, templates, templateAdapter);
        list(R.id.rvCategory, LinearLayoutManager.HORIZONTAL).setAdapter(new ReadyMadeCategoryAdapter(activity, arrayCategory));
        list(R.id.rvMoreApp, LinearLayoutManager.HORIZONTAL).setAdapter(new MoreAppAdapter(activity, Comman.arrayMore));

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(loadads.getInstance().addbanner(activity));
    }

    /**
     * Gives a list a linear layout in the given orientation and turns off its nested scrolling.
     */
    private RecyclerView list(int id, int orientation) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    /**
     * Fills the template, sticker and more-app lists and the category tiles from the data file. A
     * category's images are kept as the JSON array text that the adapters parse.
     */
    private void readData() {
        // These lists are static and outlive the activity, so they are cleared first; otherwise
        // each re-creation would add every entry again.
        Constant.Wallpaperlist.clear();
        Constant.stickerlist.clear();
        Comman.arrayMore.clear();
        try (InputStream input = getAssets().open(DATA_FILE)) {
            // The "\\A" delimiter makes next() return the whole stream as one token.
            JSONObject data = new JSONObject(new Scanner(input, "UTF-8").useDelimiter("\\A").next());
            // Each "templates" and "stickers" entry is an object with a "category" name and an
            // "images" array.
            readCategories(data.getJSONArray("templates"), Constant.Wallpaperlist);
            readCategories(data.getJSONArray("stickers"), Constant.stickerlist);
            Gson gson = new Gson();
            JSONArray categories = data.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                // Each element is turned back into JSON text and parsed by Gson into the model.
                arrayCategory.add(gson.fromJson(categories.getString(i), ReadyMadeCategoryModel.class));
            }
            JSONArray more = data.getJSONArray("moreapps");
            for (int i = 0; i < more.length(); i++) {
                Comman.arrayMore.add(gson.fromJson(more.getString(i), MoreAppModel.class));
            }
        } catch (IOException | JSONException e) {
            // After a failure the lists keep whatever was read before it, because they were
            // cleared first.
            e.printStackTrace();
        }
    }

    private void readCategories(JSONArray array, ArrayList<wallpaper> into) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject category = array.getJSONObject(i);
            // The images array is stored as text, which ReadyMadeActivity parses again into
            // objects with a "url".
            into.add(new wallpaper(category.getString("category"), category.getJSONArray("images").toString()));
        }
    }
}
