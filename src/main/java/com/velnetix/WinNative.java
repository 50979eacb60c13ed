/*
 * Keeps one static NativePanel of native_layout and copies each load result into isLoading, so it
 * reads true once the ad has loaded. init() must precede the other calls.
 */
package com.velnetix;

import android.app.Activity;

import com.galririx.candy.bombs.mania.match3.free.R;

public class WinNative {
    public static boolean isLoading = false;
    private static NativePanel panel;

    public static void init(Activity activity) {
        panel = new NativePanel(activity, R.layout.native_layout) {
            @Override
            void loaded(boolean ready) {
                isLoading = ready;
            }
        };
    }

    public static void setVisible(int visibility) {
        panel.setVisible(visibility);
    }

    public static void loadAgain() {
        panel.loadAgain();
    }
}
