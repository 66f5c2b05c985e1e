/*
 * Wraps the Heyzap SDK for one Activity. The constructor starts the SDK. showAds plays a video ad
 * if one is ready and otherwise an interstitial. showBanner adds a banner to a given layout, and
 * destroyBanner releases it. The context passed in must be an Activity, because every SDK call
 * casts it.
 */
package com.dorvinia.fashion.dressup.editor.men.pro.fashion.shop.fashionmenshopformen2018;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;

public class Ads {

    public String TAG = "HeyzapAds";
    Context context;
    /**
     * Holds only the banner from the latest showBanner call; it stays null until showBanner runs.
     */
    BannerAdView bannerAdView;

    public Ads (Context context){
        this.context = context;
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", (Activity) context);

    }

    public void showAds(){

        // Video is tried first. When neither kind is ready, nothing is shown and the call returns
        // quietly.
        if(VideoAd.isAvailable()){
            VideoAd.display((Activity) context);
        }else if(InterstitialAd.isAvailable()){
            InterstitialAd.display((Activity) context);
        }
    }

    public void showBanner(final FrameLayout frameLayout){

        /* BANNER AD */

        bannerAdView = new BannerAdView((Activity) context);

        frameLayout.addView(bannerAdView);

        bannerAdView.load();

        HeyzapAds.BannerListener bannerListener = new HeyzapAds.BannerListener() {
            @Override
            public void onAdError(BannerAdView ad, HeyzapAds.BannerError error) {
            }

            @Override
            public void onAdLoaded(BannerAdView ad) {
            }

            @Override
            public void onAdClicked(BannerAdView ad) {
            }

        };

        bannerAdView.setBannerListener(bannerListener);


    }

    public void destroyBanner(){

        // Covers the case where showBanner was never called on this instance.
        if(bannerAdView !=null){
            bannerAdView.destroy();
        }
    }
}
