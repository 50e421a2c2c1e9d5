/*
 * Binds each URL string into a row's ImageView with Glide. A tap passes that URL to the listener
 * set through RegisterClick, and taps made before any listener is set are ignored. The adapter
 * keeps a reference to the caller's list, not a copy.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletor.postmedia.socialmediapostmaker.R;

import java.util.ArrayList;

/**
 * The previews of one template category, side by side; a tap reports the preview's URL.
 */
public class ReadyMadeSubAdapter extends RecyclerView.Adapter<ReadyMadeSubAdapter.ViewHolder> {
    private ArrayList<String> mData;
    private LayoutInflater mInflater;
    Activity activity;

    public interface clickImage {
        void clickImageMain(String url);
    }

    public clickImage clickImage;

    public void RegisterClick(clickImage clickImage) {
        this.clickImage = clickImage;
    }

    public ReadyMadeSubAdapter(Activity activity1, ArrayList<String> data) {
        this.mInflater = LayoutInflater.from(activity1);
        this.mData = data;
        this.activity = activity1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_readymade_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Loading into a recycled view replaces the load that view had before.
        Glide.with(activity).load(mData.get(position)).into(holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickImage != null) {
                    // The reported URL is the one at the position captured when the row was bound.
                    clickImage.clickImageMain(mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
