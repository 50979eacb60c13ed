/*
 * Stand-in for easyndk's bridge between Java and the game's C++, which is not in this repo: the
 * game's calls come from the start instead, and each message handed to the game is logged.
 */
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
    public static void SetNDKReciever(Object receiver) {
    }

    public static void SendMessageWithParameters(String group, String method, JSONObject params) {
        Log.d("AndroidNDKHelper", group + " " + method + " " + params);
    }
}
