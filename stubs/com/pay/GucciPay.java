/*
 * Stand-in for the billing module over the app store (billing is not rebuilt here). Its store answers
 * unpaid: each purchase and each result it is handed is logged as not paid.
 */
package com.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GucciPay {
    private static final String TAG = "GucciPay";

    public static void init(Activity activity) {
        Log.d(TAG, "init for " + activity.getPackageName() + " with " + GameConfig.SKU_MAP.size() + " SKUs");
    }

    public static void Purchase(int id) {
        Log.d(TAG, "Purchase " + id + " " + GameConfig.SKU_MAP.get(id) + ": not paid");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + ": not paid");
    }
}
