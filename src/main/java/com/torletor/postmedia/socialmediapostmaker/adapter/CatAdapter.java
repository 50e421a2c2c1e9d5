/*
 * Shows a strip of category tabs, each with a name and an image that Glide loads from a string. A
 * tap clears the selected flag on every item in the shared list, sets it on the tapped one,
 * redraws all rows so the colours update, and then calls the registered ClickCat. ClickCat.click
 * carries no position, so the listener has to find the chosen category by reading the selected
 * flags in the same list it passed to the constructor.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.model.BackgroundMainModel;

import java.util.ArrayList;

public class CatAdapter extends RecyclerView.Adapter<CatAdapter.ViewHolder> {

    private ArrayList<BackgroundMainModel> mData;
    private LayoutInflater mInflater;
    Activity activity;
    /**
     * Optional: it stays null until RegisterClickIn is called, and taps made before that still
     * change the selection but notify no one.
     */
    public ClickCat clickCat;

    public void RegisterClickIn(ClickCat register) {
        clickCat = register;
    }

    public CatAdapter(Activity activity1, ArrayList<BackgroundMainModel> arrayBackground) {
        this.mInflater = LayoutInflater.from(activity1);
        this.mData = arrayBackground;
        this.activity = activity1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_tab, parent, false);
        CatAdapter.ViewHolder viewHolder = new CatAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BackgroundMainModel backgroundMainModel = mData.get(position);
        // Both branches set a colour, so a recycled view never keeps the colour of the row it
        // showed before; selected tabs use light_pink and all others white.
        if (backgroundMainModel.isSelected()) {
            holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.light_pink));
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
        holder.tvName.setText(backgroundMainModel.getName());
        // getImage is a String source for Glide; SOURCE caching keeps the original download on
        // disk, and dontAnimate drops the fade-in.
        Glide.with(activity).load(backgroundMainModel.getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                        return false;
                    }
                })
                .into(holder.ivImage);
        holder.llMainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps a single selection: with three tabs and tab 0
                // selected, tapping tab 2 leaves only tab 2 set to true.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setSelected(false);
                }
                mData.get(position).setSelected(true);
                // The whole list is redrawn because both the old and the new selected rows need
                // new text colours.
                notifyDataSetChanged();
                if (clickCat != null) {
                    clickCat.click();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImage;
        TextView tvName;
        LinearLayout llMainClick;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            llMainClick = itemView.findViewById(R.id.llMainClick);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Raised after the selection flags are updated and a redraw is requested.
     */
    public interface ClickCat {
        void click();
    }
}
