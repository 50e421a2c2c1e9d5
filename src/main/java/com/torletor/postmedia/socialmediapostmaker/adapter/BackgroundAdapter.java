/*
 * Shows a vertical list of background groups, where each row holds a group name and a nested
 * three-column grid of that group's images. For every row, onBindViewHolder takes the group's
 * getArrayImage list and hands it to a new BackgroundImageAdapter, so taps and screen changes are
 * handled by that inner adapter, not here. The outer list is kept by reference and read on every
 * bind.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.model.backgroundModel;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    /**
     * Held by reference, so the caller's list is the source of truth; its size is the row count.
     */
    private ArrayList<backgroundModel> mData;
    private LayoutInflater mInflater;
    Activity activity;

    public BackgroundAdapter(Activity activity1, ArrayList<backgroundModel> data) {
        this.mInflater = LayoutInflater.from(activity1);
        this.mData = data;
        this.activity = activity1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_background, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        backgroundModel background = mData.get(position);
        holder.tvName.setText(background.getName());
        ArrayList<backgroundModel> arrayImage = background.getArrayImage();
        // A fresh manager and inner adapter are built on each bind, so a recycled row drops the
        // grid of the group it showed before and gets the current group's items, laid out three
        // per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        holder.rvImage.setLayoutManager(gridLayoutManager);
        BackgroundImageAdapter adapter = new BackgroundImageAdapter(activity, arrayImage);
        holder.rvImage.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        RecyclerView rvImage;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            rvImage = itemView.findViewById(R.id.rvImage);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
