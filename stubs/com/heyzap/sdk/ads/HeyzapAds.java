/*
 * Stand-in for the Heyzap ad SDK, an ad service that is not rebuilt here: no network; starting it
 * readies one video ad and one interstitial.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {

    public interface BannerListener {
        void onAdError(BannerAdView ad, BannerError error);

        void onAdLoaded(BannerAdView ad);

        void onAdClicked(BannerAdView ad);
    }

    public static class BannerError {
    }

    public static void start(String publisherId, Activity activity) {
        Log.i("HeyzapAds", "start " + publisherId);
        VideoAd.available = true;
        InterstitialAd.available = true;
    }
}
