/*
 * Composes a post inside the FrameLayout flPost, where the base picture sits below a frame layer
 * and any text or sticker bitmaps are stacked on top. Text arrives in onActivityResult from
 * ActivityTextEditor through Showpopup's bitmaptext. Stickers arrive through Constant.myCallback,
 * which reads Constant's shared bitmap. A background pick returns a "url" extra that replaces the
 * base picture. Save draws flPost at its current on-screen size into a bitmap and writes it as a
 * JPEG.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.model.Constant;
import com.torletor.postmedia.socialmediapostmaker.view.Showpopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits the post: the picture of the "imageUri" extra, a frame over it, and text and stickers on
 * top. Save writes it as a JPEG into the "My Image" folder that Activity_own lists.
 */
public class ActivityImageEditor extends AppCompatActivity {

    /**
     * Request codes let onActivityResult tell a finished text edit from a picked background.
     */
    private static final int REQUEST_TEXT = 11;
    private static final int REQUEST_BACKGROUND = 12;
    Activity activity;
    /**
     * FrameLayout draws its children in the order they were added, so each text or sticker added
     * later lies above the picture, the frame and any earlier additions.
     */
    FrameLayout flPost;
    ImageView ivImage, ivFrame;
    LinearLayout llFrames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);
        activity = this;
        flPost = findViewById(R.id.flPost);
        ivImage = findViewById(R.id.ivImage);
        ivFrame = findViewById(R.id.ivFrame);
        llFrames = findViewById(R.id.llFrames);
        // MainActivity and ReadyMadeActivity both fill this extra with the URL of the tapped
        // template.
        loadImage(getIntent().getStringExtra("imageUri"));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, ActivityTextEditor.class), REQUEST_TEXT);
            }
        });
        findViewById(R.id.btnSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is replaced on every tap and must be set before StickerActivity
                // starts, because StickerAdapter calls it once it has put the chosen sticker in
                // Constant's bitmap.
                Constant.myCallback = new Constant.MyCallback() {
                    @Override
                    public void callbackCall(boolean call) {
                        addOnPost(Constant.getInstance().bitmap);
                    }
                };
                startActivity(new Intent(activity, StickerActivity.class));
            }
        });
        findViewById(R.id.btnFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFrames();
            }
        });
        findViewById(R.id.btnBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked background comes back under REQUEST_BACKGROUND, with its address in
                // the "url" extra.
                startActivityForResult(new Intent(activity, BackgroundImagePickActivity.class)
                        .putExtra("isEditPage", true), REQUEST_BACKGROUND);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** The crop always writes the same file, so no cached copy of an earlier picture is used. */
    private void loadImage(String uri) {
        Glide.with(activity).load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .into(ivImage);
    }

    /**
     * Each call adds a new centred, wrap-content ImageView, so repeated texts or stickers pile up
     * rather than replace each other.
     */
    private void addOnPost(Bitmap bitmap) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        flPost.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Lists the frame thumbs once; a tapped thumb lays the frame of the same index over the post. */
    private void showFrames() {
        // The thumbs are built only the first time; every later call just toggles the strip.
        if (llFrames.getChildCount() == 0) {
            Drawable[] thumbs = Showpopup.getInstance().getthumb(activity);
            int size = getResources().getDimensionPixelSize(R.dimen.thumb_size);
            for (int i = 0; i < thumbs.length; i++) {
                final int position = i;
                ImageView thumb = new ImageView(activity);
                thumb.setImageDrawable(thumbs[i]);
                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The thumb's position indexes framedrawables, so that array must hold at
                        // least as many frames as getthumb returns, in the same order.
                        ivFrame.setImageDrawable(Showpopup.getInstance().framedrawables[position]);
                    }
                });
                llFrames.addView(thumb, new LinearLayout.LayoutParams(size, size));
            }
        }
        View frames = findViewById(R.id.hsvFrames);
        // Visible becomes GONE; GONE or INVISIBLE becomes VISIBLE.
        frames.setVisibility(frames.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void save() {
        // The folder is <external storage>/<app name>/My Image/.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator
                + getString(R.string.app_name) + "/My Image" + File.separator);
        // mkdirs returns false when the folder already exists, and the code carries on either way.
        folder.mkdirs();
        // A millisecond timestamp gives each save its own name, such as Image_<millis>.jpg.
        File file = new File(folder, "Image_" + System.currentTimeMillis() + ".jpg");
        // The output resolution equals flPost's laid-out size in pixels, not the size of the
        // source picture.
        Bitmap bitmap = Bitmap.createBitmap(flPost.getWidth(), flPost.getHeight(), Bitmap.Config.ARGB_8888);
        flPost.draw(new Canvas(bitmap));
        try (FileOutputStream output = new FileOutputStream(file)) {
            // JPEG keeps no alpha channel, so any transparency in the drawn post is not stored;
            // 100 is the highest quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            Toast.makeText(activity, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, for example one left with back, skips both branches, so data is
        // never read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TEXT) {
            // ActivityTextEditor stores this bitmap before it calls setResult, so it is ready
            // here.
            addOnPost(Showpopup.getInstance().bitmaptext);
        } else if (requestCode == REQUEST_BACKGROUND) {
            loadImage(data.getStringExtra("url"));
        }
    }
}
