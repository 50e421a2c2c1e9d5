/*
 * Shows a grid of category backgrounds. Each item either has an image string that Glide loads or,
 * when that string is blank, a bundled drawable taken from getImage_def. Taps go to the registered
 * ClickImage and are split by the same blank-string test: items without an image string go to
 * clickImage, and items with one go to clickImageDownload. Only the position is passed, so the
 * listener reads the item from the list it gave the constructor.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.model.CatBackgroundModel;

import java.util.ArrayList;

public class CatImageAdapter extends RecyclerView.Adapter<CatImageAdapter.ViewHolder> {

    public ClickImage clickCat;
    private ArrayList<CatBackgroundModel> mData;
    private LayoutInflater mInflater;
    Activity activity;

    public void RegisterClickIn(ClickImage register) {
        clickCat = register;
    }

    public CatImageAdapter(Activity activity1, ArrayList<CatBackgroundModel> arrayBackground) {
        this.mInflater = LayoutInflater.from(activity1);
        this.mData = arrayBackground;
        this.activity = activity1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_cat_image, parent, false);
        CatImageAdapter.ViewHolder viewHolder = new CatImageAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CatBackgroundModel backgroundMainModel = mData.get(position);
        String image = backgroundMainModel.getImage();
        // null, the empty string and the literal text "null" are all treated as no image; for
        // example, an item whose string was stored as "null" takes the drawable branch below if it
        // has a drawable.
        if (image == null || image.equals("") || image.equals("null")) {
            image = "";
        }
        // The drawable path needs both a blank string and a positive resource id; with a blank
        // string and an image_def of 0, the code falls through to Glide with an empty string.
        if (image.equalsIgnoreCase("") && backgroundMainModel.getImage_def() > 0) {
            // Clearing cancels any Glide request still attached to this recycled view, so a late
            // load for an earlier item cannot overwrite the drawable set next.
            Glide.clear(holder.ivImage);
            holder.ivImage.setImageResource(backgroundMainModel.getImage_def());
        } else {
            // Images are decoded at 200 by 200 pixels, the placeholder shows while loading, SOURCE
            // caching keeps the original on disk, and the listener returns false so Glide's normal
            // handling applies.
            Glide.with(activity).load(image).placeholder(R.mipmap.place_holder_gallery)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).dontAnimate()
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
        }
        holder.llMainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps do nothing.
                if (clickCat != null) {
                    String image = mData.get(position).getImage();
                    if (image == null || image.equals("") || image.equals("null")) {
                        image = "";
                    }
                    // Only the string is checked here, not image_def, so an item with a blank
                    // string always goes to clickImage, even if it has no drawable either.
                    if (image.equalsIgnoreCase("")) {
                        clickCat.clickImage(position);
                    } else {
                        clickCat.clickImageDownload(position);
                    }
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
        RelativeLayout llMainClick;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            llMainClick = itemView.findViewById(R.id.llMainClick);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * The positions passed are adapter positions into the list given to the constructor.
     */
    public interface ClickImage {
        void clickImage(int position);

        void clickImageDownload(int position);
    }
}
