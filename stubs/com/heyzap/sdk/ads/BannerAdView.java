/*
 * Stand-in for Heyzap's banner view: load() shows a plain placeholder, the word "Ad" on one solid
 * colour, once HeyzapAds is started, and reports the load, an error or a click to its listener.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class BannerAdView extends TextView {
    private final HeyzapAds.BannerOptions options = new HeyzapAds.BannerOptions();
    private HeyzapAds.BannerListener listener;

    public BannerAdView(Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> listener.onAdClicked(this));
    }

    public HeyzapAds.BannerOptions getBannerOptions() {
        return options;
    }

    public void setBannerListener(HeyzapAds.BannerListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!HeyzapAds.started) {
            listener.onAdError(this, new HeyzapAds.BannerError());
            return;
        }
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 110, 200));
        Log.d("BannerAdView", "loaded");
        listener.onAdLoaded(this);
    }

    public void destroy() {
        setText(null);
        Log.d("BannerAdView", "destroyed");
    }
}
