// Stand-in for the Google Mobile Ads SDK's entry point, which is not served here: starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Ignores both arguments, where the real call starts the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
