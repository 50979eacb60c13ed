/*
 * Stand-in for Heyzap's rewarded video: fetch() readies one on the main thread once HeyzapAds is
 * started; display() logs it shown, uses it up and reports it watched.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IncentivizedAd {
    private static boolean available;
    private static HeyzapAds.OnIncentiveResultListener listener;

    public static void fetch() {
        new Handler(Looper.getMainLooper()).post(() -> available = HeyzapAds.started);
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener resultListener) {
        listener = resultListener;
    }

    public static void display(Activity activity) {
        available = false;
        Log.d("IncentivizedAd", "showing over " + activity.getLocalClassName());
        listener.onComplete(activity.getLocalClassName());
    }
}
