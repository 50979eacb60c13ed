/*
 * Stand-in for Umeng's push service, whose servers can't be reached: the app's start is logged.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart " + context.getPackageName());
    }
}
