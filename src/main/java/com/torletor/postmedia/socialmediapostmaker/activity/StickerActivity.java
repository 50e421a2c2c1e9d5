/*
 * Shows a ViewPager with one fragmentlove page for each entry of Constant.stickerlist, titled with
 * its category name. Each page gets its index as the "position" argument. The page count is read
 * from the list each time it is asked for, and MainActivity.readData fills that list.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.fragment.fragmentlove;
import com.torletor.postmedia.socialmediapostmaker.model.Constant;

/**
 * The sticker pages: one fragmentlove grid a category of Constant.stickerlist. A tapped sticker
 * goes to the editor through Constant and closes this screen.
 */
public class StickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        ViewPager vpSticker = findViewById(R.id.vpSticker);
        vpSticker.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // The index goes in the arguments so a page the state adapter destroys and
                // rebuilds gets it back.
                bundle.putInt("position", position);
                fragmentlove fragment = new fragmentlove();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return Constant.stickerlist.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return Constant.stickerlist.get(position).getCategory();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
