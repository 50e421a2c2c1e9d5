/*
 * Connects an ActivityTextEditor to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also gives the alignment, style and back buttons
 * debounced click listeners that call the matching activity methods. Those buttons are kept in
 * this object's own fields so unbind can detach their listeners. unbind clears every reference and
 * listener it set, and it can succeed only once.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.view.CustomTextView;

public class ActivityTextEditor_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ActivityTextEditor target;

  /**
   * Buttons kept only so unbind can remove their click listeners, since the activity gets no field
   * for them.
   */
  private View imgAlignLeftView;
  private View imgAlignCenterView;
  private View imgAlignRightView;
  private View imgBoldView;
  private View imgCapView;
  private View imgUnderView;
  private View imgItlyView;
  private View imgBackView;

  @UiThread
  public ActivityTextEditor_ViewBinding(ActivityTextEditor target) {
    // Searches from the window's decor view, so setContentView must already have run. Otherwise
    // none of the ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTextEditor_ViewBinding(final ActivityTextEditor target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is absent or the view is not of the given class,
    // ButterKnife throws, and the quoted description names the field in the error message.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", CustomTextView.class);
    target.imgdone = Utils.findRequiredViewAsType(source, R.id.imgdone, "field 'imgdone'", TextView.class);
    target.llTextColor = Utils.findRequiredViewAsType(source, R.id.llTextColor, "field 'llTextColor'", LinearLayout.class);
    target.llTextstyle = Utils.findRequiredViewAsType(source, R.id.llTextstyle, "field 'llTextstyle'", LinearLayout.class);
    target.llTextshadow = Utils.findRequiredViewAsType(source, R.id.llTextshadow, "field 'llTextshadow'", LinearLayout.class);
    target.llTextbackground = Utils.findRequiredViewAsType(source, R.id.llTextbackground, "field 'llTextbackground'", LinearLayout.class);
    target.llborder = Utils.findRequiredViewAsType(source, R.id.llborder, "field 'llborder'", LinearLayout.class);
    target.llAddText = Utils.findRequiredViewAsType(source, R.id.llAddText, "field 'llAddText'", LinearLayout.class);
    target.Llcolor = Utils.findRequiredViewAsType(source, R.id.Llcolor, "field 'Llcolor'", LinearLayout.class);
    target.RvFontlist = Utils.findRequiredViewAsType(source, R.id.RvFontlist, "field 'RvFontlist'", RecyclerView.class);
    target.Rltextview = Utils.findRequiredViewAsType(source, R.id.Rltextview, "field 'Rltextview'", RelativeLayout.class);
    target.Cardtext = Utils.findRequiredViewAsType(source, R.id.Cardtext, "field 'Cardtext'", CardView.class);
    target.edttext = Utils.findRequiredViewAsType(source, R.id.edttext, "field 'edttext'", AutoCompleteTextView.class);
    target.Rvcolorlist = Utils.findRequiredViewAsType(source, R.id.Rvcolorlist, "field 'Rvcolorlist'", RecyclerView.class);
    target.seekBarColorPicker = Utils.findRequiredViewAsType(source, R.id.seekBarColorPicker, "field 'seekBarColorPicker'", SeekBar.class);
    target.seekBarshadowcolor = Utils.findRequiredViewAsType(source, R.id.seekBarshadowcolor, "field 'seekBarshadowcolor'", SeekBar.class);
    target.borderSeekbar = Utils.findRequiredViewAsType(source, R.id.borderSeekbar, "field 'borderSeekbar'", SeekBar.class);
    target.seekbartextsize = Utils.findRequiredViewAsType(source, R.id.seekbartextsize, "field 'seekbartextsize'", SeekBar.class);
    target.seekbartextpadding = Utils.findRequiredViewAsType(source, R.id.seekbartextpadding, "field 'seekbartextpadding'", SeekBar.class);
    target.seekbartextspace = Utils.findRequiredViewAsType(source, R.id.seekbartextspace, "field 'seekbartextspace'", SeekBar.class);
    target.imgdown = Utils.findRequiredViewAsType(source, R.id.imgdown, "field 'imgdown'", ImageView.class);
    // view is reused for every clickable button: find it, remember it for unbind, then attach a
    // listener that forwards to one activity method.
    view = Utils.findRequiredView(source, R.id.imgalignleft, "method 'callimgalignleft'");
    imgAlignLeftView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // quick double tap does not call the activity method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callimgalignleft();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgaligncenter, "method 'callimgaligncenter'");
    imgAlignCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callimgaligncenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgalignright, "method 'callimgalignright'");
    imgAlignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callimgalignright();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbold, "method 'callimgbold'");
    imgBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callimgbold();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcap, "method 'callimgcap'");
    imgCapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callimgcap();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgunder, "method 'callimgunder'");
    imgUnderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callimgunder();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgitly, "method 'callimgitly'");
    imgItlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callimgitly();
      }
    });
    // The back button calls callonback on the activity rather than finishing here, so any back
    // handling lives in the activity.
    view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callonback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTextEditor target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call fails fast at the check above.
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no view after unbinding and
    // reading these fields afterwards gives null.
    target.tvText = null;
    target.imgdone = null;
    target.llTextColor = null;
    target.llTextstyle = null;
    target.llTextshadow = null;
    target.llTextbackground = null;
    target.llborder = null;
    target.llAddText = null;
    target.Llcolor = null;
    target.RvFontlist = null;
    target.Rltextview = null;
    target.Cardtext = null;
    target.edttext = null;
    target.Rvcolorlist = null;
    target.seekBarColorPicker = null;
    target.seekBarshadowcolor = null;
    target.borderSeekbar = null;
    target.seekbartextsize = null;
    target.seekbartextpadding = null;
    target.seekbartextspace = null;
    target.imgdown = null;

    // Each anonymous listener holds the activity, so removing it cuts the link from the view tree
    // back to the activity. Then the stored reference is dropped.
    imgAlignLeftView.setOnClickListener(null);
    imgAlignLeftView = null;
    imgAlignCenterView.setOnClickListener(null);
    imgAlignCenterView = null;
    imgAlignRightView.setOnClickListener(null);
    imgAlignRightView = null;
    imgBoldView.setOnClickListener(null);
    imgBoldView = null;
    imgCapView.setOnClickListener(null);
    imgCapView = null;
    imgUnderView.setOnClickListener(null);
    imgUnderView = null;
    imgItlyView.setOnClickListener(null);
    imgItlyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
