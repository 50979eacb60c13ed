/*
 * Keeps one banner ad for the whole app in static fields. init inflates banner_layout as a
 * full-size overlay over the activity's content and puts a new BannerAdView into its
 * banner_wrapper frame, using the height-50 creative size for both networks. It also counts clicks
 * through NDKUtil and starts loading. setVisible and show change only the overlay's visibility, so
 * a hidden banner keeps its loaded ad. Every other method reads fields that init sets, so init
 * must run first.
 */
package com.velnetix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galririx.candy.bombs.mania.match3.free.R;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;

public class BannerAdUtil {
    private static String TAG = "BannerAds";
    private static BannerAdView bannerAdView;
    private static FrameLayout bannerView;
    private static boolean isLoading = false;
    private static View view;

    private static Activity _activity;
    public static void init(Activity activity){
        _activity = activity;
        // The overlay fills the parent, so the banner's place on screen comes from the layout of
        // banner_wrapper inside banner_layout.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        view = LayoutInflater.from(_activity).inflate(R.layout.banner_layout, null);
        _activity.addContentView(view, param);
        
        bannerAdView = new BannerAdView(activity);
        bannerView = view.findViewById(R.id.banner_wrapper);
        HeyzapAds.BannerOptions options = bannerAdView.getBannerOptions();
        options.setFacebookBannerSize(HeyzapAds.CreativeSize.BANNER_HEIGHT_50);
		options.setAdmobBannerSize(HeyzapAds.CreativeSize.BANNER_HEIGHT_50);
        bannerView.addView(bannerAdView);
        bannerAdView.setBannerListener(new HeyzapAds.BannerListener() {
        	@Override
        	public void onAdClicked(BannerAdView b) {
        		// Each click is logged as a BannerClick app event through the logger that
        		// NDKUtil.init creates.
        		NDKUtil.instance().BannerClickCount();
        	}
        	@Override
        	public void onAdLoaded(BannerAdView b) {
        	}
        	@Override
        	public void onAdError(BannerAdView b, HeyzapAds.BannerError e) {

        	}
        });
        bannerAdView.load();
    }

    public static void setVisible(int visibility){
        view.setVisibility(visibility);
    }

    /**
     * Flips the overlay between VISIBLE and GONE; an overlay that is INVISIBLE is left as it is.
     */
    public static void show() {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        } else if(view.getVisibility() == View.VISIBLE){
        	view.setVisibility(View.GONE);
        }
    }

    public static void destroy() {
    	// Only the ad view is released; the inflated overlay stays in the activity's content.
    	bannerAdView.destroy();
    }
}
