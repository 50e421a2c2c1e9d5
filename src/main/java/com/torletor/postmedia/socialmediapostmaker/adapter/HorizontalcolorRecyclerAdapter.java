/*
 * Shows a row of colour swatches from an int array and reports the tapped index to the hosting
 * Context, which must implement AdapterCallback. The first swatch is drawn with a transparent
 * image instead of its array value, so index 0 looks transparent whatever items[0] holds.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torletor.postmedia.socialmediapostmaker.R;

public class HorizontalcolorRecyclerAdapter
        extends RecyclerView.Adapter<HorizontalcolorRecyclerAdapter.ReyclerViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private int[] items;
    private AdapterCallback mAdapterCallback;

    public HorizontalcolorRecyclerAdapter(Context context,
                                          int[] items) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        try {
            // Casting here means a host without the interface fails when the adapter is built, not
            // when a swatch is tapped.
            this.mAdapterCallback = ((AdapterCallback) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.colorlistitem, parent, false);
        return new ReyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReyclerViewHolder holder, final int position) {

        if (position == 0) {
            holder.cardfont.setBackgroundResource(R.mipmap.transparentimg);
        } else {
            // Each value is used as a packed ARGB colour int; for example, 0xFFFF0000 gives opaque
            // red.
            holder.cardfont.setBackgroundColor(items[position]);
        }

        holder.cardfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The callback gets only the index, so the host must look up items itself, and
                    // index 0 is reported like any other.
                    mAdapterCallback.oncolorCallback(position);
                } catch (ClassCastException e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    class ReyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView cardfont;

        private ReyclerViewHolder(View view) {
            super(view);
            cardfont = view.findViewById(R.id.cardfont);
        }
    }

    public interface AdapterCallback {
        void oncolorCallback(int position);
    }
}
