/* Stand-in for the ad SDK (com.facebook.ads), which cannot serve ads here: no ad ever loads. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A banner slot that stays empty. */
public class AdView extends LinearLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
