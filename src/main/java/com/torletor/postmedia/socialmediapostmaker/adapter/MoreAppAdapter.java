/*
 * Shows a list of MoreAppModel entries as rows, each with a name and a logo; tapping a row's card
 * opens that entry's URL. onCreateViewHolder inflates the row layout and wraps it in
 * SingleItemRowHolder, which looks up the views once. onBindViewHolder then fills those views from
 * itemsList by position and attaches the click handler.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.model.MoreAppModel;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.SingleItemRowHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so no binding ever reads it.
     */
    private ArrayList<MoreAppModel> itemsList;
    private Context mContext;

    public MoreAppAdapter(Context context, ArrayList<MoreAppModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }


    @Override
    public MoreAppAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_more_app, null);
        return new MoreAppAdapter.SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(MoreAppAdapter.SingleItemRowHolder holder, final int i) {

        MoreAppModel singleItem = itemsList.get(i);

        holder.tvTitle.setText(singleItem.getName());

        // Glide loads the logo into the row's image, keeping both the original and the resized
        // image in its disk cache (DiskCacheStrategy.ALL).
        Glide.with(mContext)
                .load(singleItem.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.itemImage);
        holder.cvMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = itemsList.get(i).getUrl();
                // A null or empty URL makes the tap do nothing, so Uri.parse never sees an empty
                // link.
                if (link!=null && !link.equalsIgnoreCase("")){
                    try {
                        // ACTION_VIEW lets the system choose an app for the URI; if no installed
                        // app can handle it, ActivityNotFoundException is caught and a short toast
                        // is shown instead.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemsList.get(i).getUrl())));
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(mContext, "No app can open this link", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Looks up the title, image and card views once for each inflated row, so binding reuses them
     * on every recycle.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected ImageView itemImage;
        private CardView cvMain;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvName);
            this.itemImage = view.findViewById(R.id.ivSingerName);
            this.cvMain = view.findViewById(R.id.cvMain);

        }

    }
}
