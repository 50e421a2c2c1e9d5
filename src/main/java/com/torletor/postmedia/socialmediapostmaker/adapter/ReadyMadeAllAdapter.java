/*
 * Renders a mixed list in which each wallpaper entry becomes a single full-width image and each
 * NativeAdsManager entry becomes a Facebook native ad row. The row type is chosen by the item's
 * class in getItemViewType, and onCreateViewHolder inflates either the full-image layout or the
 * native ad layout. Images load through Glide, which hides the row's progress bar once loading
 * ends, whether it succeeds or fails. Tapping an image hands the wallpaper's getImages() string to
 * the registered clickImage callback; ad rows are filled the same way as in
 * NativeAdRecyclerAdapter.
 */
package com.torletor.postmedia.socialmediapostmaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.model.wallpaper;

import java.util.ArrayList;
import java.util.List;

public class ReadyMadeAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_DISPLAY_FREQUENCY =5;
    private static final int AD_TYPE = 1;
    private static final int POST_TYPE =0;

    private NativeAdsManager mNativeAdsManager;
    private List<Object> mPostItems;
    private List<NativeAd> mAdItems;
    private Activity mActivity;

    /**
     * Callback that receives the image string of a tapped wallpaper.
     */
    public interface clickImage{
        void clickImageMain(String url);
    }
    public clickImage clickImage;

    /**
     * With no listener registered, image taps do nothing.
     */
    public void RegisterClick(clickImage clickImage){
        this.clickImage = clickImage;
    }

    /**
     * Keeps a reference to postItems rather than a copy, so the list owner must notify the adapter
     * after changing it.
     */
    public ReadyMadeAllAdapter(Activity activity, List<Object> postItems, NativeAdsManager nativeAdsManager) {
        mNativeAdsManager = nativeAdsManager;
        mPostItems = postItems;
        mAdItems = new ArrayList<>();
        this.mActivity = activity;
    }

    /**
     * Holds the full image view and its loading spinner.
     */
    private static class PostHolder extends RecyclerView.ViewHolder {

       ImageView ivImage;
       ProgressBar pvPro;

        PostHolder(View v) {
            super(v);

            ivImage = v.findViewById(R.id.ivfullImage);
            pvPro = v.findViewById(R.id.pvPro);

        }
    }

    /**
     * Holds the native ad layout and the views inside it that the ad fills.
     */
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
        // Anything that is not a wallpaper, null included, gets the ad type; only NativeAdsManager
        // items are actually filled in when bound.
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
                .inflate(R.layout.row_full_image, parent, false);

        return new PostHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if(holder.getItemViewType() == AD_TYPE) {
            Object object = mPostItems.get(position);
            // Items of the ad type that are not a NativeAdsManager leave the ad row unfilled.
            if(object instanceof NativeAdsManager) {
                // Asks for the next ad on every bind, so the same row can show a different ad
                // after it is recycled.
                NativeAd ad = ((NativeAdsManager)object).nextNativeAd();
                AdHolder adHolder = (AdHolder) holder;
                // Emptied before the null check, so an old AdOptionsView never stays on a recycled
                // row.
                adHolder.adChoicesContainer.removeAllViews();
                if (ad != null) {

                    adHolder.tvAdTitle.setText(ad.getAdvertiserName());
                    adHolder.tvAdBody.setText(ad.getAdBodyText());
                    adHolder.tvAdSocialContext.setText(ad.getAdSocialContext());
                    adHolder.tvAdSponsoredLabel.setText(R.string.sponsored);
                    adHolder.btnAdCallToAction.setText(ad.getAdCallToAction());
                    // INVISIBLE keeps the button's space so ad rows keep the same height.
                    adHolder.btnAdCallToAction.setVisibility(
                            ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    // Add the AdChoices icon
                    AdOptionsView adOptionsView = new AdOptionsView(mActivity, ad, adHolder.nativeAdLayout);
                    adHolder.adChoicesContainer.addView(adOptionsView, 0);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adHolder.ivAdIcon);
                    clickableViews.add(adHolder.mvAdMedia);
                    clickableViews.add(adHolder.btnAdCallToAction);
                    // The icon, media view and call-to-action button are the only views registered
                    // as clickable.
                    ad.registerViewForInteraction(adHolder.nativeAdLayout, adHolder.mvAdMedia, adHolder.ivAdIcon, clickableViews);
                }
            }
        } else {
            Object object = mPostItems.get(position);
            if(object instanceof wallpaper) {
                final PostHolder postHolder = (PostHolder) holder;

                // Declared final so the Glide listener and the click handler can capture it.
                final wallpaper template = (wallpaper) object;

                // getImages() is loaded as a single String, matching the RequestListener<String,
                // GlideDrawable> type.
                Glide.with(mActivity)
                        .load(template.getImages())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                // Returning false lets Glide still run its normal failure
                                // handling; only the spinner is hidden here.
                                postHolder.pvPro.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Returning false lets Glide set the drawable on the image view
                                // itself after the spinner is hidden.
                                postHolder.pvPro.setVisibility(View.GONE);

                                return false;
                            }
                        })
                        .into(postHolder.ivImage);

                postHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Any exception thrown by the callback is caught and printed, so a failing
                        // listener cannot crash the tap.
                        try {
                            if (clickImage!=null){

                                clickImage.clickImageMain(template.getImages());

                            }
                        }catch (Exception e){

                            try {
                                e.printStackTrace();
                            }catch (Exception excep){

                                excep.printStackTrace();


                            }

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
