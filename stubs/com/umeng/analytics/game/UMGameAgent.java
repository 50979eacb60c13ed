/*
 * Stand-in for Umeng's game analytics, whose servers can't be reached: each call is logged with its
 * values in place of being sent.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static void startLevel(String level) {
        Log.d(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.d(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.d(TAG, "failLevel " + level);
    }

    public static void onEvent(String event, String value) {
        Log.d(TAG, "onEvent " + event + " " + value);
    }

    public static void use(String item, int amount, double price) {
        Log.d(TAG, "use " + item + " " + amount + " " + price);
    }

    public static void buy(String item, int amount, double price) {
        Log.d(TAG, "buy " + item + " " + amount + " " + price);
    }
}
