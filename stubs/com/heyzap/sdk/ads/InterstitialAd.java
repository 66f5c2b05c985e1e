/*
 * Stand-in for the Heyzap ad SDK's interstitial ad: HeyzapAds.start readies one, and showing it uses it up.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

    static boolean available;

    public static boolean isAvailable() {
        return available;
    }

    public static void display(Activity activity) {
        if (available) Log.i("HeyzapAds", "interstitial ad shown");
        available = false;
    }
}
