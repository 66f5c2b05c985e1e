/*
 * Stand-in for the Heyzap ad SDK's banner: an empty view that loads nothing.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class BannerAdView extends View {

    private HeyzapAds.BannerListener listener;

    public BannerAdView(Activity activity) {
        super(activity);
    }

    public void load() {
        Log.i("HeyzapAds", "banner loaded");
    }

    /**
     * Never called here, unlike the SDK.
     */
    public void setBannerListener(HeyzapAds.BannerListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
