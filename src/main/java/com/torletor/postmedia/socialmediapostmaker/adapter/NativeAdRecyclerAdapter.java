/*
 * Renders a mixed list in which each wallpaper entry becomes a category row holding a horizontal
 * strip of thumbnails, and each NativeAdsManager entry becomes a Facebook native ad row.
 * getItemViewType picks the row type by checking the item's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. For a category, the images JSON is parsed into
 * URLs for a nested ReadyMadeSubAdapter, whose thumbnail taps are passed on to the callback
 * registered here. "See more" refills the static ArrayCatImage with that category's URLs and then
 * starts ReadyMadeActivity with the category name.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.activity.ReadyMadeActivity;
import com.torletor.postmedia.socialmediapostmaker.model.wallpaper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_DISPLAY_FREQUENCY =5;
    private static final int AD_TYPE = 1;
    private static final int POST_TYPE =0;

    private NativeAdsManager mNativeAdsManager;
    private List<Object> mPostItems;
    private List<NativeAd> mAdItems;
    private Activity mActivity;

    /**
     * Static, so one list is shared by every instance and is reachable from other classes; it is
     * cleared when an adapter is built and refilled on each "See more" tap.
     */
    public static ArrayList<String> ArrayCatImage = new ArrayList<>();



    /**
     * Callback that receives the URL of a tapped thumbnail from any category strip.
     */
    public interface clickImage{
        void clickImage(String url);
    }
    public clickImage clickImage;

    /**
     * Until a listener is registered, thumbnail taps are ignored because of the null check in the
     * forwarding callback.
     */
    public void RegisterClick(clickImage clickImage){
        this.clickImage = clickImage;
    }


    /**
     * Keeps a reference to postItems, so later changes to that list show up here once the adapter
     * is notified.
     */
    public NativeAdRecyclerAdapter(Activity activity, List<Object> postItems, NativeAdsManager nativeAdsManager) {
        mNativeAdsManager = nativeAdsManager;
        mPostItems = postItems;
        mAdItems = new ArrayList<>();
        this.mActivity = activity;
        ArrayCatImage.clear();
    }

    private static class PostHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;
        TextView tvSeeMore;
        RecyclerView rvImage;

        PostHolder(View v) {
            super(v);

            tvCategory = itemView.findViewById(R.id.tvCategory);
            tvSeeMore = itemView.findViewById(R.id.tvSeeMore);
            rvImage = itemView.findViewById(R.id.rvImage);

        }
    }

    private static class AdHolder extends RecyclerView.ViewHolder {

        NativeAdLayout nativeAdLayout;
        MediaView mvAdMedia;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        MediaView ivAdIcon;
        LinearLayout adChoicesContainer;

        AdHolder(NativeAdLayout v) {
            super(v);

            this.nativeAdLayout = v;
            mvAdMedia = v.findViewById(R.id.native_ad_media);
            tvAdTitle = v.findViewById(R.id.native_ad_title);
            tvAdBody = v.findViewById(R.id.native_ad_body);
            tvAdSocialContext = v.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = v.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = v.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = v.findViewById(R.id.native_ad_icon);
            adChoicesContainer = v.findViewById(R.id.ad_choices_container);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a wallpaper, null included, is treated as an ad row; binding then
        // does nothing unless the item is a NativeAdsManager.
        if(mPostItems.get(position) instanceof wallpaper) {
            return POST_TYPE;
        } else {
            return AD_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == AD_TYPE) {
            NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_nativeads, parent, false);
            return new AdHolder(adView);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_readymade, parent, false);

        return new PostHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Asks the manager for its next ad on each bind, so a row that is bound again after
        // scrolling may show a different ad.
        if(holder.getItemViewType() == AD_TYPE) {
            Object object = mPostItems.get(position);
            if(object instanceof NativeAdsManager) {
                NativeAd ad = ((NativeAdsManager)object).nextNativeAd();
                AdHolder adHolder = (AdHolder) holder;
                // Cleared before the null check, so a recycled holder never keeps an old
                // AdOptionsView, and a null ad leaves the container empty.
                adHolder.adChoicesContainer.removeAllViews();
                if (ad != null) {

                    adHolder.tvAdTitle.setText(ad.getAdvertiserName());
                    adHolder.tvAdBody.setText(ad.getAdBodyText());
                    adHolder.tvAdSocialContext.setText(ad.getAdSocialContext());
                    adHolder.tvAdSponsoredLabel.setText(R.string.sponsored);
                    adHolder.btnAdCallToAction.setText(ad.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space, so the layout stays the
                    // same whether or not the ad has a call to action.
                    adHolder.btnAdCallToAction.setVisibility(
                            ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    // Add the AdChoices icon
                    AdOptionsView adOptionsView = new AdOptionsView(mActivity, ad, adHolder.nativeAdLayout);
                    adHolder.adChoicesContainer.addView(adOptionsView, 0);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adHolder.ivAdIcon);
                    clickableViews.add(adHolder.mvAdMedia);
                    clickableViews.add(adHolder.btnAdCallToAction);
                    // Ad clicks are tracked only on the icon, the media view and the
                    // call-to-action button; the title and body text are not clickable.
                    ad.registerViewForInteraction(adHolder.nativeAdLayout, adHolder.mvAdMedia, adHolder.ivAdIcon, clickableViews);
                }
            }
        } else {
            Object object = mPostItems.get(position);
            if(object instanceof wallpaper) {
                final PostHolder postHolder = (PostHolder) holder;

                wallpaper readyMadeCategoryModel = (wallpaper) object;
                // Upper-cases only the first character, e.g. "nature" becomes "Nature"; an empty
                // category makes substring(0,1) throw.
                String name = readyMadeCategoryModel.getCategory().substring(0,1).toUpperCase() + readyMadeCategoryModel.getCategory().substring(1);

                postHolder.tvCategory.setText(name);

                final ArrayList<String> ArrayImage = new ArrayList<>();

                try {

                    // images is expected to be a JSON array of objects that each have a "url"
                    // field; [{"url":"a"},{"url":"b"}] gives ["a","b"]. Bad JSON or a missing
                    // "url" jumps to the catch below, so no adapter is set on this bind.
                    JSONArray jsonArray = new JSONArray(readyMadeCategoryModel.images);

                    for (int i = 0; i<jsonArray.length(); i++){

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ArrayImage.add(jsonObject.getString("url"));

                    }

                    // The horizontal layout manager and a new sub-adapter are created on every
                    // bind, so a recycled row always shows the current category's images.
                    postHolder.rvImage.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                    postHolder.rvImage.setHasFixedSize(true);

                    ReadyMadeSubAdapter readyMadeAdapter = new ReadyMadeSubAdapter(mActivity, ArrayImage);

                    // Relays taps from the nested adapter to this adapter's own callback, so
                    // callers register with only one adapter.
                    readyMadeAdapter.RegisterClick(new ReadyMadeSubAdapter.clickImage() {
                        @Override
                        public void clickImageMain(String url) {

                            if (clickImage!=null){

                                clickImage.clickImage(url);

                            }


                        }
                    });

                    postHolder.rvImage.setAdapter(readyMadeAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                postHolder.tvSeeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads the item again when tapped, using the position captured at bind
                        // time.
                        Object object = mPostItems.get(position);
                        if(object instanceof wallpaper) {
                            // Cleared first, so the shared list holds only this category's URLs
                            // when the activity starts.
                            ArrayCatImage.clear();

                            wallpaper readyMadeCategoryModel = (wallpaper) object;

                            // Parse errors are swallowed; the list may be partial or empty, and
                            // the activity is started anyway.
                            try {
                                JSONArray jsonArray = new JSONArray(readyMadeCategoryModel.images);
                                for (int i = 0; i<jsonArray.length(); i++){

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ArrayCatImage.add(jsonObject.getString("url"));

                                }
                            }catch (Exception e){

                            }
                            // Passes the raw category string, not the capitalized one shown in the
                            // row.
                            mActivity.startActivity(new Intent(mActivity, ReadyMadeActivity.class).putExtra("name", readyMadeCategoryModel.getCategory()));

                        }

                    }
                });

            }
        }



    }

    @Override
    public int getItemCount() {
        return mPostItems.size();
    }
}
