// Stand-in for the AppLovin ad SDK's entry point, which is not served here: starts nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * Does nothing, unlike the real SDK call, which starts the SDK.
     */
    public static void initializeSdk(Context context) {
    }
}
