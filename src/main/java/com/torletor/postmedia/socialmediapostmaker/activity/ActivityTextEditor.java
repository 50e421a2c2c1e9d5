/*
 * Builds a styled text box and hands it back to the image editor as a bitmap. The preview tvText
 * mirrors the typed text and takes every change live, and the GradientDrawable box behind it
 * carries the fill and the border. Each colour pick, from the hue bar or the colour list, goes
 * through applyColor, which routes it to the text, shadow, fill or border according to target. The
 * colour tabs set target. Bold and italic are kept as flags and merged with the current typeface
 * in applyStyle, so a font change keeps them. Done draws tvText into Showpopup.bitmaptext and
 * returns RESULT_OK.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.adapter.HorizontalRecyclerAdapter;
import com.torletor.postmedia.socialmediapostmaker.adapter.HorizontalcolorRecyclerAdapter;
import com.torletor.postmedia.socialmediapostmaker.view.CustomTextView;
import com.torletor.postmedia.socialmediapostmaker.view.Showpopup;
import com.torletor.postmedia.socialmediapostmaker.view.loadpopup;

import butterknife.ButterKnife;

/**
 * Makes the text of a post: what is typed, its font, colours, shadow, box, border, size and style.
 * Done renders the text box into Showpopup's bitmaptext for the image editor.
 */
public class ActivityTextEditor extends AppCompatActivity implements HorizontalRecyclerAdapter.AdapterCallback,
        HorizontalcolorRecyclerAdapter.AdapterCallback {

    /** What a picked colour applies to, as the chosen tab says. */
    enum Target {TEXT, SHADOW, BACKGROUND, BORDER}

    /**
     * This preview is also what Done renders, so the returned bitmap shows exactly what is on
     * screen.
     */
    CustomTextView tvText;
    TextView imgdone;
    LinearLayout llTextColor, llTextstyle, llTextshadow, llTextbackground, llborder, llAddText, Llcolor;
    RecyclerView RvFontlist, Rvcolorlist;
    RelativeLayout Rltextview;
    CardView Cardtext;
    AutoCompleteTextView edttext;
    SeekBar seekBarColorPicker, seekBarshadowcolor, borderSeekbar, seekbartextsize, seekbartextpadding, seekbartextspace;
    ImageView imgdown;

    /**
     * These are asset paths in the same order as the font list, so a font adapter position indexes
     * them directly.
     */
    String[] fonts;
    /**
     * Starts at TEXT, so colours picked before any colour tab is opened recolour the text.
     */
    Target target = Target.TEXT;
    Typeface typeface = Typeface.DEFAULT;
    /**
     * The callimg methods toggle these; bold and italic take effect only through applyStyle.
     */
    boolean bold, caps, underline, italic;
    /**
     * These defaults give a black shadow and border and no fill; the border width comes from
     * borderSeekbar.
     */
    int shadowColor = Color.BLACK, backgroundColor = Color.TRANSPARENT, borderColor = Color.BLACK;
    /**
     * The same instance is set as the background once and then changed in place by applyBox, so it
     * is never set again.
     */
    GradientDrawable box = new GradientDrawable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        // Binding comes before every use of the view fields below.
        ButterKnife.bind(this);
        tvText.setBackground(box);
        // The first applyBox sets the transparent fill and a border as wide as borderSeekbar's
        // starting progress.
        applyBox();

        edttext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change copies the whole field into the preview, not only the edited span.
                tvText.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        String[] names = Showpopup.getInstance().getfont(this);
        fonts = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // For example, a name "a.ttf" becomes "fonts/a.ttf", the form that
            // Typeface.createFromAsset expects in onMethodCallback.
            fonts[i] = "fonts/" + names[i];
        }
        RvFontlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RvFontlist.setAdapter(new HorizontalRecyclerAdapter(this, fonts));
        Rvcolorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setAdapter(new HorizontalcolorRecyclerAdapter(this, loadpopup.COLORS));

        // A null target leaves the colour target as it was, so these tabs only switch the panel.
        llAddText.setOnClickListener(tab(edttext, null));
        llTextstyle.setOnClickListener(tab(findViewById(R.id.llStyle), null));
        llTextColor.setOnClickListener(tab(Llcolor, Target.TEXT));
        llTextshadow.setOnClickListener(tab(Llcolor, Target.SHADOW));
        llTextbackground.setOnClickListener(tab(Llcolor, Target.BACKGROUND));
        llborder.setOnClickListener(tab(Llcolor, Target.BORDER));
        imgdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the panel is hidden; the chosen panel and target stay as they are until the
                // next tab.
                findViewById(R.id.llPanel).setVisibility(View.GONE);
            }
        });
        imgdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvText must already have a non-zero laid-out size, because createBitmap rejects
                // a width or height of zero.
                Bitmap bitmap = Bitmap.createBitmap(tvText.getWidth(), tvText.getHeight(), Bitmap.Config.ARGB_8888);
                tvText.draw(new Canvas(bitmap));
                // The bitmap is stored before finish, so the editor's onActivityResult finds it.
                Showpopup.getInstance().bitmaptext = bitmap;
                setResult(RESULT_OK);
                finish();
            }
        });

        seekBarColorPicker.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Hue is progress/max of a full turn at full saturation and value; for example,
                // max 100 and progress 50 give hue 180, pure cyan.
                applyColor(Color.HSVToColor(new float[]{360f * progress / seekBar.getMax(), 1f, 1f}));
            }
        });
        seekBarshadowcolor.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is the blur radius and the colour stays shadowColor; a radius of 0
                // removes the shadow.
                applyShadow();
            }
        });
        borderSeekbar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is the border width in pixels, so 0 leaves no visible border.
                applyBox();
            }
        });
        seekbartextsize.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setTextSize with one argument reads the value as sp.
                tvText.setTextSize(progress);
            }
        });
        seekbartextpadding.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Padding is in pixels and the same on all four sides.
                tvText.setPadding(progress, progress, progress, progress);
            }
        });
        seekbartextspace.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Letter spacing is in ems, so progress 25 gives 0.25 em.
                tvText.setLetterSpacing(progress / 100f);
            }
        });
    }

    /** A tab shows its panel, and for the colour tabs says what the colours apply to. */
    private View.OnClickListener tab(final View panel, final Target colorTarget) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorTarget != null) {
                    target = colorTarget;
                }
                // The matching panel is shown and the other two are hidden, so a panel outside
                // this array would leave all three hidden.
                for (View view : new View[]{edttext, findViewById(R.id.llStyle), Llcolor}) {
                    view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
                }
                findViewById(R.id.llPanel).setVisibility(View.VISIBLE);
            }
        };
    }

    private void applyColor(int color) {
        switch (target) {
            case TEXT:
                tvText.setTextColor(color);
                break;
            case SHADOW:
                shadowColor = color;
                applyShadow();
                break;
            case BACKGROUND:
                backgroundColor = color;
                applyBox();
                break;
            case BORDER:
                borderColor = color;
                applyBox();
                break;
        }
    }

    private void applyShadow() {
        // The shadow is offset 2 px right and 2 px down.
        tvText.setShadowLayer(seekBarshadowcolor.getProgress(), 2, 2, shadowColor);
    }

    private void applyBox() {
        box.setColor(backgroundColor);
        box.setStroke(borderSeekbar.getProgress(), borderColor);
    }

    private void applyStyle() {
        // The style bits are ORed, so bold plus italic gives BOLD|ITALIC; when the font lacks that
        // style, Android fakes it.
        tvText.setTypeface(typeface, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
    }

    @Override
    public void onMethodCallback(int position) {
        // The font file is read from assets again on every pick.
        typeface = Typeface.createFromAsset(getAssets(), fonts[position]);
        applyStyle();
    }

    @Override
    public void oncolorCallback(int position) {
        // Position indexes loadpopup.COLORS, the same array the colour adapter was given.
        applyColor(loadpopup.COLORS[position]);
    }

    void callimgalignleft() {
        tvText.setGravity(Gravity.START);
    }

    void callimgaligncenter() {
        tvText.setGravity(Gravity.CENTER);
    }

    void callimgalignright() {
        tvText.setGravity(Gravity.END);
    }

    void callimgbold() {
        bold = !bold;
        applyStyle();
    }

    /**
     * setAllCaps changes only how the text is shown, but that is what Done captures.
     */
    void callimgcap() {
        caps = !caps;
        tvText.setAllCaps(caps);
    }

    void callimgunder() {
        underline = !underline;
        // The underline bit is set or cleared without touching the TextView's other paint flags.
        tvText.setPaintFlags(underline ? tvText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                : tvText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    void callimgitly() {
        italic = !italic;
        applyStyle();
    }

    void callonback() {
        onBackPressed();
    }

    /** Only the change of progress matters here. */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
