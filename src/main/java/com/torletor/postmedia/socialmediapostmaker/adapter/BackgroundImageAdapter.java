/*
 * Fills a grid of background templates, each cell showing a drawable resource and a name. A tap
 * goes through fullads.getInstance().showad, and only inside its callbackCallfinal callback does
 * the code open BackgroundImagePickActivity with the item's two ratio values as extras, followed
 * by a slide transition. The Activity passed in is used both as the Intent context and to start
 * the next screen, and the list is shared with the caller by reference.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.activity.BackgroundImagePickActivity;
import com.torletor.postmedia.socialmediapostmaker.adsmodel.fullads;
import com.torletor.postmedia.socialmediapostmaker.model.backgroundModel;

import java.util.ArrayList;

public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.ViewHolder> {
    private ArrayList<backgroundModel> mData;
    private LayoutInflater mInflater;
    Activity activity;

    public BackgroundImageAdapter(Activity activity1, ArrayList<backgroundModel> data) {
        this.mInflater = LayoutInflater.from(activity1);
        this.mData = data;
        this.activity = activity1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        backgroundModel backgroundModel = mData.get(position);
        // getImage is used as a resource id here, so it must hold a drawable id, not a path or
        // URL.
        holder.ivImage.setImageResource(backgroundModel.getImage());
        holder.tvName.setText(backgroundModel.getName());
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen change is placed inside this callback, so if callbackCallfinal is
                // never called, nothing opens.
                fullads.getInstance().showad(activity, new fullads.MyCallbackfinal() {
                    @Override
                    public void callbackCallfinal() {
                        // The picker screen must read the keys "size_first" and "size2"; the
                        // values are looked up again from mData at tap time using the bound
                        // position.
                        activity.startActivity(new Intent(activity, BackgroundImagePickActivity.class)
                                .putExtra("size_first",mData.get(position).getRatio1())
                                .putExtra("size2",mData.get(position).getRatio2()));
                        // overridePendingTransition has to follow startActivity so it applies to
                        // this transition.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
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
        LinearLayout llMain;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            llMain=itemView.findViewById(R.id.llMain);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
