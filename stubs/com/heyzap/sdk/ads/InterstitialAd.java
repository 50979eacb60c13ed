/*
 * Stand-in for Heyzap's interstitial: fetch() readies one ad on the main thread once HeyzapAds is
 * started; display() logs it shown and uses it up.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static boolean available;

    public static void fetch() {
        new Handler(Looper.getMainLooper()).post(() -> available = HeyzapAds.started);
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void display(Activity activity) {
        available = false;
        Log.d("InterstitialAd", "showing over " + activity.getLocalClassName());
    }
}
