/*
 * Stand-in for the Heyzap ad service (not rebuilt here): its ads load only once start() is called.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {
    static boolean started;

    public static void start(String publisherId, Activity activity) {
        started = true;
        Log.d("HeyzapAds", "started for " + publisherId);
    }

    public interface OnIncentiveResultListener {
        void onComplete(String tag);

        void onIncomplete(String tag);
    }

    public interface BannerListener {
        void onAdClicked(BannerAdView banner);

        void onAdLoaded(BannerAdView banner);

        void onAdError(BannerAdView banner, BannerError error);
    }

    public enum CreativeSize { BANNER_HEIGHT_50 }

    public static class BannerOptions {
        /**
         * Empty in this stub, like the AdMob one; Heyzap's SDK applies these sizes to banners.
         */
        public void setFacebookBannerSize(CreativeSize size) {
        }

        public void setAdmobBannerSize(CreativeSize size) {
        }
    }

    public static class BannerError {
    }
}
