/*
 * Holds one static NativePanel built by init() from exit_layout. init() must run before
 * setVisible(), because until then the panel is null. Each further init() call adds another panel
 * to the activity.
 */
package com.velnetix;

import android.app.Activity;
import android.view.View;

import com.galririx.candy.bombs.mania.match3.free.R;

/**
 * Asks whether to quit: Exit finishes the activity, Cancel hides the panel.
 */
public class ExitNative {
    private static NativePanel panel;

    public static void init(final Activity activity) {
        panel = new NativePanel(activity, R.layout.exit_layout);
        panel.view.findViewById(R.id.exit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        panel.view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the panel without finishing, so setVisible(View.VISIBLE) can show it
                // again later.
                setVisible(View.GONE);
            }
        });
    }

    public static void setVisible(int visibility) {
        panel.setVisible(visibility);
    }
}
