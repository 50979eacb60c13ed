/*
 * Stand-in for Bugly's crash reporting, which ships Android-only native code and reports to Tencent's
 * servers: a crash is logged with the app id, then handed on to the handler that was there before.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("CrashReport", "crash in " + thread.getName() + " for " + appId, e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }
}
