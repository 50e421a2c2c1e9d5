/*
 * Shows each sticker URL with Glide. On a tap it loads the full bitmap in the background, stores
 * it in Constant.getInstance().bitmap, calls Constant.myCallback and finishes the hosting
 * activity. The bitmap must be stored before the callback, because the image editor's callback
 * reads it.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.model.Constant;

import java.util.ArrayList;

/**
 * The stickers of one category. A tap hands the sticker to the editor as Constant's bitmap, calls
 * Constant.myCallback and closes the sticker pages.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private ArrayList<String> mData;
    private LayoutInflater mInflater;
    Activity activity;

    public StickerAdapter(Activity activity1, ArrayList<String> data) {
        this.mInflater = LayoutInflater.from(activity1);
        this.mData = data;
        this.activity = activity1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(activity).load(mData.get(position)).into(holder.ivSticker);
        holder.ivSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // asBitmap decodes to a Bitmap, and a SimpleTarget with no size asks for the
                // original size.
                Glide.with(activity).load(mData.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Constant.getInstance().bitmap = resource;
                        // With no callback set, the bitmap is still stored and the screen still
                        // closes.
                        if (Constant.myCallback != null) {
                            Constant.myCallback.callbackCall(true);
                        }
                        // The screen closes only once a bitmap is ready, so a failed load leaves
                        // the sticker pages open.
                        activity.finish();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSticker;

        ViewHolder(View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.ivSticker);
        }
    }
}
