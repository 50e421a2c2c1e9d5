/*
 * Supplies the app's ads through one shared instance. addbanner builds a 50 dp banner, starts its
 * load and returns the view for the caller to place. addnative requests native ads and, once they
 * arrive, inserts the manager itself into the caller's list as the ad rows, then refreshes the
 * adapter.
 */
package com.torletor.postmedia.socialmediapostmaker.adsmodel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;

import java.util.List;

/**
 * Banner and native ads. Each screen adds the banner view that addbanner returns; the ad lists get
 * a NativeAdsManager row every fifth item, once the ads have loaded.
 */
public class loadads {
    private static final String BANNER_ID = "banner_placement";
    private static final String NATIVE_ID = "native_placement";
    private static final int AD_DISPLAY_FREQUENCY = 5;
    private static loadads mInstance;

    public static loadads getInstance() {
        if (mInstance == null) {
            mInstance = new loadads();
        }
        return mInstance;
    }

    public View addbanner(Activity activity) {
        AdView adView = new AdView(activity, BANNER_ID, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        return adView;
    }

    public void addnative(Activity activity, final List<Object> items, final RecyclerView.Adapter adapter) {
        // The frequency is also the number of ads the manager is asked to load.
        final NativeAdsManager manager = new NativeAdsManager(activity, NATIVE_ID, AD_DISPLAY_FREQUENCY);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Each insert shifts later items one place right, and the bound grows with the
                // list, so stepping by five puts ads at positions 4, 9, 14 and so on. Twelve items
                // become fourteen rows with ads at 4 and 9, while four or fewer items get no ad.
                for (int i = AD_DISPLAY_FREQUENCY - 1; i < items.size(); i += AD_DISPLAY_FREQUENCY) {
                    items.add(i, manager);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });
        manager.loadAds();
    }
}
