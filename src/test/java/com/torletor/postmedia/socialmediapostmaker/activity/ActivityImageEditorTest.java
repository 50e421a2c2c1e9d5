/*
 * Drives the post editor through its tools: a text overlay, a frame, a background picked in
 * BackgroundImagePickActivity, saving, and a sticker chosen in StickerActivity. Results from
 * launched screens are delivered by hand with receiveResult. Waits go through idleUntil because
 * the images show up only after later looper work.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import static com.torletor.postmedia.socialmediapostmaker.TestSupport.idleUntil;
import static com.torletor.postmedia.socialmediapostmaker.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.model.Constant;
import com.torletor.postmedia.socialmediapostmaker.model.wallpaper;
import com.torletor.postmedia.socialmediapostmaker.view.Showpopup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityImageEditorTest {

    private ActivityImageEditor editor;

    @Before
    public void start() {
        // Each test starts from a bundled template and waits until it is drawn in ivImage, so
        // every tool acts on a loaded post.
        editor = Robolectric.buildActivity(ActivityImageEditor.class, new Intent()
                .putExtra("imageUri", "file:///android_asset/templates/birthday_1.png")).setup().get();
        idleUntil(() -> editor.ivImage.getDrawable() != null);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each launch is checked once. If
     * nothing was started, the null makes this throw.
     */
    private Intent nextStarted(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Draws the shown drawable into a 4 by 4 bitmap and samples pixel (2, 2), so a solid image of
     * the expected color passes whatever its real size.
     */
    private boolean shows(int color) {
        Drawable shown = editor.ivImage.getDrawable();
        if (shown == null) {
            return false;
        }
        Bitmap pixel = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, 4, 4);
        shown.draw(new Canvas(pixel));
        return pixel.getPixel(2, 2) == color;
    }

    @Test
    public void textFrameBackgroundAndSaveMakeThePost() throws Exception {
        editor.findViewById(R.id.btnText).performClick();
        // The text editor hands its rendered text over in Showpopup.bitmaptext, as
        // ActivityTextEditorTest checks, so it is filled in before the OK result arrives. The post
        // then holds three children.
        Showpopup.getInstance().bitmaptext = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(nextStarted(editor, ActivityTextEditor.class), Activity.RESULT_OK, null);
        assertEquals(3, editor.flPost.getChildCount());

        editor.findViewById(R.id.btnFrame).performClick();
        // Three frame thumbnails are offered, and tapping the third must show that same drawable
        // object from Showpopup.framedrawables.
        assertEquals(3, editor.llFrames.getChildCount());
        editor.llFrames.getChildAt(2).performClick();
        assertSame(Showpopup.getInstance().framedrawables[2], editor.ivFrame.getDrawable());

        editor.findViewById(R.id.btnBackground).performClick();
        Intent pick = nextStarted(editor, BackgroundImagePickActivity.class);
        assertTrue(pick.getBooleanExtra("isEditPage", false));
        // The picker returns the new background as a file URL in the url extra. A solid green PNG
        // lets the sampled pixel confirm that it replaced the template.
        File green = new File(editor.getCacheDir(), "green.png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream output = new FileOutputStream(green)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("url", Uri.fromFile(green).toString()));
        idleUntil(() -> shows(Color.GREEN));

        // The tap is followed by no idling, so the save happens within the click. The image keeps
        // the post frame's width, and the creations screen then lists exactly one file.
        editor.findViewById(R.id.btnSave).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Post Maker/My Image").listFiles();
        assertEquals(1, saved.length);
        Bitmap post = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.flPost.getWidth(), post.getWidth());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));

        Activity_own creations = Robolectric.buildActivity(Activity_own.class).setup().get();
        assertEquals(1, ((RecyclerView) creations.findViewById(R.id.PhoneVideoList)).getAdapter().getItemCount());
    }

    @Test
    public void stickerPickedOnThePagesGoesOnThePost() {
        // Constant.stickerlist is static and outlives a test, so it is emptied first. Each
        // category then becomes one page.
        Constant.stickerlist.clear();
        Constant.stickerlist.add(new wallpaper("Love", "[{\"image\":\"file:///android_asset/stickers/love_1.png\"}]"));
        // Malformed part way: the third entry has no image, so the two before it still show.
        Constant.stickerlist.add(new wallpaper("Party", "[{\"image\":\"file:///android_asset/stickers/party_1.png\"},"
                + "{\"image\":\"file:///android_asset/stickers/party_2.png\"},{\"name\":\"x\"},"
                + "{\"image\":\"file:///android_asset/stickers/party_4.png\"}]"));
        editor.findViewById(R.id.btnSticker).performClick();
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class,
                nextStarted(editor, StickerActivity.class)).setup().get();
        android.support.v4.view.ViewPager pages = stickers.findViewById(R.id.vpSticker);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        // The pager builds page fragments during later looper work, so this waits for both before
        // reading the second page's list.
        idleUntil(() -> stickers.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView party = stickers.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.Rvthumbnails);
        assertEquals(2, party.getAdapter().getItemCount());

        // Tapping a sticker finishes StickerActivity and leaves the picture in Constant's bitmap.
        // The editor's post gains it as a third child without this test passing any result back.
        row(party, 1).performClick();
        idleUntil(stickers::isFinishing);
        assertNotNull(Constant.getInstance().bitmap);
        assertEquals(3, editor.flPost.getChildCount());
    }
}
