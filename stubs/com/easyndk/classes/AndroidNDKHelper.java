/*
 * Stand-in for easyndk's bridge between Java and the game's C++, which is not in this repo: it keeps
 * the receiver whose methods the game calls by name, and logs each message handed to the game.
 */
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object receiver;

    public static void SetNDKReciever(Object reciever) {
        receiver = reciever;
    }

    public static void SendMessageWithParameters(String group, String method, JSONObject params) {
        Log.d("AndroidNDKHelper", group + " " + method + " " + params);
    }
}
