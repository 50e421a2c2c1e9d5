/*
 * Lists font choices and previews each one as a text view drawn in the typeface loaded from an
 * asset path in the items array. The Context given to the constructor also receives taps: it must
 * implement AdapterCallback, and a tap on any row passes that row's index back through
 * onMethodCallback.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.postmedia.socialmediapostmaker.R;

public class HorizontalRecyclerAdapter
        extends RecyclerView.Adapter<HorizontalRecyclerAdapter.ReyclerViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private String[] items;
    private AdapterCallback mAdapterCallback;

    public HorizontalRecyclerAdapter(Context context,
                                     String[] items) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        // The cast is made at construction, so a host that lacks the interface fails right away,
        // with a clearer message, rather than on the first tap.
        try {
            this.mAdapterCallback = ((AdapterCallback) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.fontlistitem, parent, false);
        return new ReyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReyclerViewHolder holder, final int position) {
        // Each entry must be a path inside the app's assets; the typeface is created again on
        // every bind rather than cached.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), items[position]);
        holder.txtfont.setTypeface(typeface);
        holder.txtfont.setVisibility(View.VISIBLE);

        // Only the second entry, index 1, is drawn smaller at 13 scaled pixels; every other entry
        // uses 25.
        if (position  == 1) {

            holder.txtfont.setTextSize(13);
        } else {
            holder.txtfont.setTextSize(25);
        }
        holder.txtfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mAdapterCallback.onMethodCallback(position);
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
        private TextView txtfont;

        private ReyclerViewHolder(View view) {
            super(view);
            txtfont = view.findViewById(R.id.app_name);
        }
    }

    /**
     * Implemented by the hosting Context; the index refers to the items array.
     */
    public interface AdapterCallback {
        void onMethodCallback(int position);
    }
}
