// Stand-in for the Google Mobile Ads SDK's banner view, which is not served here: an empty view
// that takes the place of the banner in layouts and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request and shows nothing, where the real view loads a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
