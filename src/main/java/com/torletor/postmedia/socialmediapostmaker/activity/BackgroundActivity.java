/*
 * Lists canvas-size presets grouped by category, each preset giving a label, a thumbnail resource
 * and a width and height in pixels. onCreate builds the whole catalogue in memory as category
 * models, each wrapping a list of preset models. It then hands the catalogue to BackgroundAdapter,
 * which displays it and handles any selection. A banner ad is added to the screen, and slide
 * animations run on entering and on back.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.adapter.BackgroundAdapter;
import com.torletor.postmedia.socialmediapostmaker.adsmodel.loadads;
import com.torletor.postmedia.socialmediapostmaker.model.backgroundModel;

import java.util.ArrayList;

public class BackgroundActivity extends AppCompatActivity {

    RecyclerView rvBg;
    /**
     * Same object as this. It is set in onCreate and used by bannerads and the adapter.
     */
    Activity activity;
    /**
     * Categories in display order. The field starts empty for each new activity instance and is
     * filled once in onCreate.
     */
    ArrayList<backgroundModel> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_background);


        // Must come before bannerads, which passes this field to the ad loader; calling bannerads
        // earlier would hand it null.
        activity = this;

        bannerads();
        rvBg = findViewById(R.id.rvBg);
        // Vertical, not reversed, so categories appear top to bottom in the order they are added
        // below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBg.setLayoutManager(linearLayoutManager);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Ratio presets have empty labels, so the thumbnail and size carry the meaning. For
        // example 1440×1080 is 4:3, 1080×1920 is portrait 9:16, and 1080×1620 is 2:3.
        ArrayList<backgroundModel> ratio = new ArrayList<>();
        ratio.add(new backgroundModel("", R.mipmap.ratio_1, 1080, 1080));
        ratio.add(new backgroundModel("", R.mipmap.ratio_2, 1920, 1080));
        ratio.add(new backgroundModel("", R.mipmap.ratio_3, 1080, 1920));
        ratio.add(new backgroundModel("", R.mipmap.ratio_4, 1440, 1080));
        ratio.add(new backgroundModel("", R.mipmap.ratio_5, 1080, 1440));
        ratio.add(new backgroundModel("", R.mipmap.ratio_6, 1080, 1620));
        // The two-argument constructor makes a category: its title plus its list of presets. Each
        // add here appends one category to the screen in this order.
        arrayList.add(new backgroundModel("RATIO", ratio));

        ArrayList<backgroundModel> facebook = new ArrayList<>();
        facebook.add(new backgroundModel("Cover", R.mipmap.fb_1, 851, 315));
        facebook.add(new backgroundModel("Post", R.mipmap.fb_2, 940, 788));
        facebook.add(new backgroundModel("App Image", R.mipmap.fb_3, 810, 450));
        facebook.add(new backgroundModel("Ad Image", R.mipmap.fb_4, 1200, 627));
        facebook.add(new backgroundModel("Profile Image", R.mipmap.fb_5, 720, 720));
        facebook.add(new backgroundModel("Group cover photo", R.mipmap.fb_6, 820, 428));
        arrayList.add(new backgroundModel("INSTAGRAM", facebook));

        ArrayList<backgroundModel> insta = new ArrayList<>();
        // Same "Post" label three times; only the thumbnail and size tell them apart: square
        // 1080×1080, portrait 1080×1350 (4:5), and wide 1080×566.
        insta.add(new backgroundModel("Post", R.mipmap.ins_1, 1080, 1080));
        insta.add(new backgroundModel("Post", R.mipmap.ins_2, 1080, 1350));
        insta.add(new backgroundModel("Post", R.mipmap.ins_3, 1080, 566));
        arrayList.add(new backgroundModel("YOUTUBE", insta));

        ArrayList<backgroundModel> twitter = new ArrayList<>();
        twitter.add(new backgroundModel("Cover", R.mipmap.twi_1, 1500, 500));
        twitter.add(new backgroundModel("Post", R.mipmap.twi_2, 1024, 512));
        twitter.add(new backgroundModel("Profile", R.mipmap.twi_3, 200, 200));
        arrayList.add(new backgroundModel("TWITTER", twitter));

        ArrayList<backgroundModel> linkedin = new ArrayList<>();
        linkedin.add(new backgroundModel("Cover", R.mipmap.link_1, 1440, 425));
        linkedin.add(new backgroundModel("banner", R.mipmap.link_2, 646, 220));
        linkedin.add(new backgroundModel("Profile", R.mipmap.link_3, 400, 400));
        arrayList.add(new backgroundModel("LINKEDIN", linkedin));

        ArrayList<backgroundModel> twitch = new ArrayList<>();
        twitch.add(new backgroundModel("Cover", R.mipmap.twitch_1, 1440, 425));
        twitch.add(new backgroundModel("Video Image", R.mipmap.twitch_2, 646, 220));
        twitch.add(new backgroundModel("Video Image", R.mipmap.twitch_3, 400, 400));
        arrayList.add(new backgroundModel("TWITCH", twitch));

        ArrayList<backgroundModel> paper = new ArrayList<>();
        // A4 is 210×297 mm, so pixels are mm ÷ 25.4 × dpi. At 72 dpi: 210/25.4×72 ≈ 595 and
        // 297/25.4×72 ≈ 842. At 300 dpi this gives 2480×3508.
        paper.add(new backgroundModel("A4-72dpi", R.mipmap.paper_1, 595, 842));
        paper.add(new backgroundModel("A4-200dpi", R.mipmap.paper_2, 1654, 2339));
        paper.add(new backgroundModel("A4-300dpi", R.mipmap.paper_3, 2480, 3508));
        arrayList.add(new backgroundModel("PAPER", paper));

        ArrayList<backgroundModel> letter = new ArrayList<>();
        // Letter is 8.5×11 inches, so sizes are inches × dpi: 612×792 at 72, 1700×2200 at 200,
        // 2550×3300 at 300.
        letter.add(new backgroundModel("Letter-72dpi", R.mipmap.letter_1, 612, 792));
        letter.add(new backgroundModel("Letter-200dpi", R.mipmap.letter_2, 1700, 2200));
        letter.add(new backgroundModel("Letter-300dpi", R.mipmap.letter_3, 2550, 3300));
        arrayList.add(new backgroundModel("LETTER", letter));

        ArrayList<backgroundModel> device = new ArrayList<>();
        device.add(new backgroundModel("CatBackgroundModel Portrait", R.mipmap.device_1, 1080, 1920));
        // This label contains a line break, so it spans two lines wherever the adapter shows it in
        // a multi-line text view.
        device.add(new backgroundModel("CatBackgroundModel\nLandscape", R.mipmap.device_2, 1920, 1080));
        arrayList.add(new backgroundModel("DEVICE", device));

        ArrayList<backgroundModel> desktop = new ArrayList<>();
        desktop.add(new backgroundModel("CatBackgroundModel", R.mipmap.desk_1, 1920, 1080));
        desktop.add(new backgroundModel("CatBackgroundModel", R.mipmap.desk_2, 1366, 768));
        // 1280×800 is 16:10, unlike the 16:9 sizes 1920×1080 and 1366×768 above it.
        desktop.add(new backgroundModel("CatBackgroundModel", R.mipmap.desk_3, 1280, 800));
        arrayList.add(new backgroundModel("DESKTOP", desktop));

        ArrayList<backgroundModel> logo = new ArrayList<>();
        // Every logo preset shares the label "logo"; the square sizes from 1080 down to 200 pixels
        // tell them apart.
        logo.add(new backgroundModel("logo", R.mipmap.logo_l_1, 1080, 1080));
        logo.add(new backgroundModel("logo", R.mipmap.logo_g_2, 250, 250));
        logo.add(new backgroundModel("logo", R.mipmap.logo_f_3, 200, 200));
        logo.add(new backgroundModel("logo", R.mipmap.logo_t_4, 400, 400));
        logo.add(new backgroundModel("logo", R.mipmap.logo_li_5, 300, 300));
        arrayList.add(new backgroundModel("LOGO", logo));

        ArrayList<backgroundModel> cover = new ArrayList<>();
        cover.add(new backgroundModel("Cover", R.mipmap.google_1, 1080, 608));
        cover.add(new backgroundModel("Cover Photo", R.mipmap.google_2, 968, 545));
        cover.add(new backgroundModel("Profile Photo", R.mipmap.google_3, 250, 250));
        arrayList.add(new backgroundModel("COVER", cover));

        ArrayList<backgroundModel> tumblr = new ArrayList<>();
        tumblr.add(new backgroundModel("graphic", R.mipmap.tumblr_1, 540, 810));
        tumblr.add(new backgroundModel("image", R.mipmap.tumblr_2, 1280, 1920));
        arrayList.add(new backgroundModel("TUMBLR", tumblr));

        ArrayList<backgroundModel> pinterest = new ArrayList<>();
        pinterest.add(new backgroundModel("pin", R.mipmap.pinterest_1, 735, 600));
        pinterest.add(new backgroundModel("Board Display", R.mipmap.pinterest_2, 222, 150));
        pinterest.add(new backgroundModel("Profile Image", R.mipmap.pinterest_3, 400, 400));
        arrayList.add(new backgroundModel("PINTEREST", pinterest));

        ArrayList<backgroundModel> pre = new ArrayList<>();
        pre.add(new backgroundModel("Presentations", R.mipmap.present_1, 1024, 768));
        pre.add(new backgroundModel("Presentations", R.mipmap.present_2, 960, 540));
        pre.add(new backgroundModel("Presentations", R.mipmap.present_3, 720, 540));
        arrayList.add(new backgroundModel("PRESENTATIONS", pre));

        ArrayList<backgroundModel> info = new ArrayList<>();
        // 800×2000 is a tall 2:5 strip, while the other infographic sizes are close to 4:5 or 3:4.
        info.add(new backgroundModel("Infographic", R.mipmap.info_1, 800, 2000));
        info.add(new backgroundModel("Average", R.mipmap.info_2, 684, 870));
        info.add(new backgroundModel("Medium", R.mipmap.info_3, 663, 800));
        info.add(new backgroundModel("Mode", R.mipmap.info_4, 598, 800));
        arrayList.add(new backgroundModel("INFOGRAPHIC", info));

        // The adapter gets the finished list in one step; since nothing is added later, no change
        // notification is needed.
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(activity, arrayList);
        rvBg.setAdapter(backgroundAdapter);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the activity finishes.
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_out_right);
    }

    private void bannerads() {

        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Relies on activity having been set in onCreate before this runs.
        adContainer.addView(loadads.getInstance().addbanner(activity));

    }
}
