/*
 * Tests the saved-creations screen against files placed in the folder the editor saves to. It
 * covers the empty label when nothing is there, listing and opening a saved image, and deletion
 * behind a confirm dialog.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import static com.torletor.postmedia.socialmediapostmaker.TestSupport.idleUntil;
import static com.torletor.postmedia.socialmediapostmaker.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.torletor.postmedia.socialmediapostmaker.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_ownTest {

    /**
     * Writes a 10 by 10 JPEG into Post Maker/My Image under external storage, creating the folders
     * first.
     */
    private File save(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Post Maker/My Image");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream output = new FileOutputStream(file)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, output);
        }
        return file;
    }

    private Activity_own start() {
        return Robolectric.buildActivity(Activity_own.class).setup().get();
    }

    /**
     * Taps delete on a row and answers the confirm dialog, which must close on either answer. In
     * an AlertDialog, button1 is the positive button and button2 the negative.
     */
    private void answerDelete(Activity_own activity, int row, int button) {
        row(activity.rvSavedImages, row).findViewById(R.id.cvDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(button).performClick();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void noFolderShowsTheLabel() {
        assertEquals(View.VISIBLE, start().txt_label.getVisibility());
    }

    @Test
    public void savedImagesAreListedAndATapShowsOne() throws Exception {
        save("a.jpg");
        save("b.jpg");
        Activity_own activity = start();
        assertEquals(View.GONE, activity.txt_label.getVisibility());
        assertEquals(2, activity.rvSavedImages.getAdapter().getItemCount());

        row(activity.rvSavedImages, 1).findViewById(R.id.cvMainClick).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        // The tapped row opens DisplayImageActivity with that file's path, so rows follow the
        // order of the activity's files array. The viewer then shows the image once its load has
        // run.
        assertEquals(activity.files[1].getAbsolutePath(), show.getStringExtra("file"));
        DisplayImageActivity display = Robolectric.buildActivity(DisplayImageActivity.class, show).setup().get();
        idleUntil(() -> ((ImageView) display.findViewById(R.id.ivImage)).getDrawable() != null);
    }

    @Test
    public void deleteGoesOnlyWhenConfirmed() throws Exception {
        File kept = save("a.jpg");
        Activity_own activity = start();
        // Cancelling keeps both the file and its row.
        answerDelete(activity, 0, android.R.id.button2);
        assertTrue(kept.exists());
        assertEquals(1, activity.rvSavedImages.getAdapter().getItemCount());

        // Confirming deletes the file, and the emptied list shows the label again.
        answerDelete(activity, 0, android.R.id.button1);
        assertFalse(kept.exists());
        assertEquals(View.VISIBLE, activity.txt_label.getVisibility());
    }
}
