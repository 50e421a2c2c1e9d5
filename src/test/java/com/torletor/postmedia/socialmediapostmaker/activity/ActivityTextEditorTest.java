/*
 * Checks that each control of the text editor restyles the preview text, and that done or back
 * closes the screen with the matching result. Every tool is reached through click, which also
 * drains the main looper after the tap.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import static com.torletor.postmedia.socialmediapostmaker.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.view.Showpopup;
import com.torletor.postmedia.socialmediapostmaker.view.loadpopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTextEditorTest {

    private ActivityTextEditor editor;

    @Before
    public void start() {
        editor = Robolectric.buildActivity(ActivityTextEditor.class).setup().get();
    }

    /** ButterKnife takes one click until the main looper has run. */
    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The color tabs share one list, Rvcolorlist, so the tab opened first decides which property
     * the chosen color goes to.
     */
    private void pickColor(int tab, int position) {
        click(tab);
        row(editor.Rvcolorlist, position).performClick();
    }

    /**
     * Idles first so pending layout and redraws settle, then draws the text view at its own size.
     * With the 4 pixel border set in the test, pixel (2, 2) lies inside the border.
     */
    private int pixel(int x, int y) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(editor.tvText.getWidth(), editor.tvText.getHeight(), Bitmap.Config.ARGB_8888);
        editor.tvText.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void typedTextIsStyledAndDoneHandsItToTheEditor() {
        editor.edttext.setText("Happy day");
        assertEquals("Happy day", editor.tvText.getText().toString());

        click(R.id.llTextstyle);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llStyle).getVisibility());
        Typeface before = editor.tvText.getTypeface();
        // The second font row must install a different Typeface object.
        row(editor.RvFontlist, 1).performClick();
        assertNotSame(before, editor.tvText.getTypeface());

        pickColor(R.id.llTextColor, 3);
        assertEquals(loadpopup.COLORS[3], editor.tvText.getCurrentTextColor());
        pickColor(R.id.llTextshadow, 4);
        assertEquals(loadpopup.COLORS[4], editor.tvText.getShadowColor());
        // Slider progress maps straight to values: shadow radius 6, text size 40 px and left
        // padding 12 px. Letter spacing is progress / 100, so 20 gives 0.2 em.
        editor.seekBarshadowcolor.setProgress(6);
        assertEquals(6f, editor.tvText.getShadowRadius(), 0f);
        pickColor(R.id.llTextbackground, 5);
        assertEquals(loadpopup.COLORS[5], ((GradientDrawable) editor.tvText.getBackground()).getColor().getDefaultColor());
        editor.borderSeekbar.setProgress(4);
        pickColor(R.id.llborder, 6);
        assertEquals(loadpopup.COLORS[6], pixel(2, 2));
        // Color position 0 leaves a transparent background, and the color picker slider at 120
        // then makes it green.
        pickColor(R.id.llTextbackground, 0);
        assertEquals(Color.TRANSPARENT, ((GradientDrawable) editor.tvText.getBackground()).getColor().getDefaultColor());
        editor.seekBarColorPicker.setProgress(120);
        assertEquals(Color.GREEN, ((GradientDrawable) editor.tvText.getBackground()).getColor().getDefaultColor());

        editor.seekbartextsize.setProgress(40);
        assertEquals(40f, editor.tvText.getTextSize(), 0f);
        editor.seekbartextpadding.setProgress(12);
        assertEquals(12, editor.tvText.getPaddingLeft());
        editor.seekbartextspace.setProgress(20);
        assertEquals(0.2f, editor.tvText.getLetterSpacing(), 0.001f);

        // Right and left are checked on the horizontal bits only, while center must set the whole
        // gravity to CENTER.
        click(R.id.imgalignright);
        assertEquals(Gravity.END, editor.tvText.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        click(R.id.imgaligncenter);
        assertEquals(Gravity.CENTER, editor.tvText.getGravity());
        click(R.id.imgalignleft);
        assertEquals(Gravity.START, editor.tvText.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        // Bold, italic, caps and underline each toggle, so the second round of taps returns the
        // text to plain.
        click(R.id.imgbold);
        click(R.id.imgitly);
        assertEquals(Typeface.BOLD_ITALIC, editor.tvText.getTypeface().getStyle());
        click(R.id.imgcap);
        assertTrue(editor.tvText.isAllCaps());
        click(R.id.imgunder);
        assertTrue((editor.tvText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.imgbold);
        click(R.id.imgitly);
        assertEquals(Typeface.NORMAL, editor.tvText.getTypeface().getStyle());
        click(R.id.imgcap);
        assertFalse(editor.tvText.isAllCaps());
        click(R.id.imgunder);
        assertEquals(0, editor.tvText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        click(R.id.imgdown);
        assertEquals(View.GONE, editor.findViewById(R.id.llPanel).getVisibility());

        // Done closes with RESULT_OK and leaves a bitmap of the text view, at its width, in
        // Showpopup.bitmaptext.
        click(R.id.imgdone);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        assertEquals(editor.tvText.getWidth(), Showpopup.getInstance().bitmaptext.getWidth());
    }

    @Test
    public void backLeavesWithoutAResult() {
        click(R.id.Imgback);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
