/*
 * Stand-in for Umeng's session analytics, whose servers can't be reached: each call is logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context.getPackageName());
    }

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context.getPackageName());
    }
}
