/*
 * Shows a list of category tiles, each with an image and a name taken from ReadyMadeCategoryModel.
 * onBindViewHolder loads the image with Glide at 250×250, hides the tile's progress bar once
 * loading ends either way, and sets the name. Tapping the image starts ReadyMadeActivity with the
 * category name as the "name" extra.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.activity.ReadyMadeActivity;
import com.torletor.postmedia.socialmediapostmaker.model.ReadyMadeCategoryModel;

import java.util.ArrayList;

public class ReadyMadeCategoryAdapter extends RecyclerView.Adapter<ReadyMadeCategoryAdapter.ViewHolder> {

    private ArrayList<ReadyMadeCategoryModel> mData;
    private LayoutInflater mInflater;
    Activity activity;

    // data is passed into the constructor
    public ReadyMadeCategoryAdapter(Activity context, ArrayList<ReadyMadeCategoryModel> data) {
        // The inflater is created once from the activity and reused for every row.
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.activity = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        View view = mInflater.inflate(R.layout.row_readymade_category, parent, false);
        return new ViewHolder(view);
    }

    // binds the image and name to each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {



        // override(250,250) asks Glide for a 250×250 image, which keeps memory use small for the
        // tiles.
        Glide.with(activity)
                .load(mData.get(position).getImage())
                .override(250,250)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        // The spinner is hidden on failure too, and returning false leaves Glide's
                        // own error handling in place.
                        holder.pvPro.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into ivImage itself.
                        holder.pvPro.setVisibility(View.GONE);

                        return false;
                    }
                })
                .into(holder.ivImage);


        holder.tvName.setText(mData.get(position).getName());

        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The name is read again at tap time from the position captured when the row was
                // bound.
                activity.startActivity(new Intent(activity, ReadyMadeActivity.class).putExtra("name", mData.get(position).getName()));

            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holds the tile's image, spinner and name label, each looked up once per inflated row.
         */
        ImageView ivImage;
        ProgressBar pvPro;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);


            ivImage = itemView.findViewById(R.id.ivImage);
            pvPro = itemView.findViewById(R.id.pvPro);
            tvName = itemView.findViewById(R.id.tvName);


        }

        /**
         * The body is empty; taps are handled by the listener that onBindViewHolder sets on
         * ivImage.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
