/*
 * Stand-in for Facebook's event logging, whose package needs libraries no reachable registry serves
 * and reports to Facebook's servers: each call logs the event and its values in place of sending it.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String event) {
        Log.d(TAG, "logEvent " + event);
    }

    public void logEvent(String event, Bundle parameters) {
        Log.d(TAG, "logEvent " + event + " " + parameters);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        Log.d(TAG, "logPurchase " + amount + " " + currency + " " + parameters);
    }

    public static void activateApp(Context context) {
        Log.d(TAG, "activateApp " + context.getPackageName());
    }

    public static void deactivateApp(Context context) {
        Log.d(TAG, "deactivateApp " + context.getPackageName());
    }
}
