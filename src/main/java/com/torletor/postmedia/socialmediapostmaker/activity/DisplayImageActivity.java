/*
 * Loads the file whose absolute path arrives in the "file" extra into the screen's ImageView with
 * Glide, and the back arrow closes the screen.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletor.postmedia.socialmediapostmaker.R;

import java.io.File;

/**
 * Shows one saved image, the absolute path in the "file" extra.
 */
public class DisplayImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        // The "file" extra must be present, since new File(null) throws.
        Glide.with(this).load(new File(getIntent().getStringExtra("file"))).into((ImageView) findViewById(R.id.ivImage));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
