package com.velnetix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galririx.candy.bombs.mania.match3.free.R;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;

/**
 * One native-ad panel, laid over the activity content at full size as BannerAdUtil lays the banner,
 * with its ad in the layout's native_wrapper.
 */
class NativePanel {
    final View view;
    private final BannerAdView adView;

    NativePanel(Activity activity, int layout) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        view = LayoutInflater.from(activity).inflate(layout, null);
        activity.addContentView(view, param);

        adView = new BannerAdView(activity);
        ((FrameLayout)view.findViewById(R.id.native_wrapper)).addView(adView);
        adView.setBannerListener(new HeyzapAds.BannerListener() {
            @Override
            public void onAdClicked(BannerAdView b) {
            }
            @Override
            public void onAdLoaded(BannerAdView b) {
                loaded(true);
            }
            @Override
            public void onAdError(BannerAdView b, HeyzapAds.BannerError e) {
                loaded(false);
            }
        });
        adView.load();
    }

    /**
     * Told whether the panel's ad has loaded; false while loadAgain() loads.
     */
    void loaded(boolean ready) {
    }

    void setVisible(int visibility) {
        view.setVisibility(visibility);
    }

    void loadAgain() {
        loaded(false);
        adView.load();
    }
}
