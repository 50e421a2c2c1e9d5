/*
 * Builds the grid of one category's templates. Every entry of Constant.Wallpaperlist whose name
 * matches the "name" extra, ignoring case, has its stored images JSON expanded into one wallpaper
 * item per picture. The items go into a two-column grid, and loadads is given the same list and
 * adapter to add native ads. A tap opens ActivityImageEditor with the tapped URL.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.adapter.ReadyMadeAllAdapter;
import com.torletor.postmedia.socialmediapostmaker.adsmodel.loadads;
import com.torletor.postmedia.socialmediapostmaker.model.Constant;
import com.torletor.postmedia.socialmediapostmaker.model.wallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists every template of the category named by the "name" extra; a tap opens it in the editor.
 */
public class ReadyMadeActivity extends AppCompatActivity {

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_made);
        activity = this;
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tvName)).setText(name);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // One item a picture, each holding that picture's URL.
        ArrayList<Object> items = new ArrayList<>();
        for (wallpaper category : Constant.Wallpaperlist) {
            // The comparison ignores case, so "Travel" matches "travel", and every matching
            // category adds its pictures.
            if (category.getCategory().equalsIgnoreCase(name)) {
                try {
                    JSONArray jsonArray = new JSONArray(category.images);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each picture object must have a "url"; a missing one throws and ends
                        // that category at that point.
                        items.add(new wallpaper(category.getCategory(), jsonArray.getJSONObject(i).getString("url")));
                    }
                } catch (JSONException e) {
                    // Items added before the error are kept and the remaining categories are still
                    // scanned.
                    e.printStackTrace();
                }
            }
        }
        ReadyMadeAllAdapter adapter = new ReadyMadeAllAdapter(activity, items, null);
        adapter.RegisterClick(new ReadyMadeAllAdapter.clickImage() {
            @Override
            public void clickImageMain(String url) {
                startActivity(new Intent(activity, ActivityImageEditor.class).putExtra("imageUri", url));
            }
        });
        RecyclerView rvImage = findViewById(R.id.rvImage);
        rvImage.setLayoutManager(new GridLayoutManager(activity, 2));
        rvImage.setAdapter(adapter);
        // The ad loader works on the same list the adapter shows.
        loadads.getInstance().addnative(activity, items, adapter);
    }
}
