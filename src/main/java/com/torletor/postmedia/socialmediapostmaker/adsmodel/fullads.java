package com.torletor.postmedia.socialmediapostmaker.adsmodel;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows an interstitial before the next screen when one is loaded. The callback runs exactly once:
 * at once when no ad is loaded, else when the ad closes.
 */
public class fullads {
    private static final String INTERSTITIAL_ID = "interstitial_placement";
    private static fullads mInstance;
    private InterstitialAd interstitialAd;
    private MyCallbackfinal pending;

    public interface MyCallbackfinal {
        void callbackCallfinal();
    }

    public static fullads getInstance() {
        if (mInstance == null) {
            mInstance = new fullads();
        }
        return mInstance;
    }

    public void showad(Activity activity, MyCallbackfinal callback) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            pending = callback;
            interstitialAd.show();
        } else {
            callback.callbackCallfinal();
            loadad(activity);
        }
    }

    /** Loads the interstitial for the next showad. */
    private void loadad(Activity activity) {
        interstitialAd = new InterstitialAd(activity, INTERSTITIAL_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                MyCallbackfinal callback = pending;
                pending = null;
                interstitialAd = null;
                if (callback != null) {
                    callback.callbackCallfinal();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }
        });
        interstitialAd.loadAd();
    }
}
