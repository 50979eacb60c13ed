/*
 * Starts a Cocos2d-x game activity and wires it to crash reporting, ads, analytics, push
 * messaging, the native bridge and in-app payments. A static block fills GameConfig with the pay
 * switch, the product codes mapped to store SKU names, and the store public key before any
 * instance exists. onCreate then starts each service; NDKUtil.init comes after HeyzapAds.start
 * because it fetches ads and builds the banner through that SDK. The lifecycle overrides pair
 * pause and resume for analytics. onDestroy asks native code to save data before the banner is
 * destroyed, and onActivityResult hands results to GucciPay so purchase flows can finish.
 */
package com.galririx.candy.bombs.mania.match3.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.velnetix.BannerAdUtil;
import com.velnetix.NDKUtil;
import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.appevents.AppEventsLogger;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.loopj.android.http.Base64;
import com.pay.GameConfig;
import com.pay.GucciPay;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    private Context mContext;
    private final String TAG = "AppActivity";
    boolean flag;

    /**
     * Created in onCreate, so it stays null until the first activity is created, and it is bound
     * to the thread that ran onCreate.
     */
    protected static Handler mUIHandler;

    // Pay mode, SKU ids and the store public key
    static {
        GameConfig.OPEN_PAY_MODE = true;
        // Keys 1000 to 1007 are the four-digit codes that NDKUtil.sendAdActions passes to
        // GucciPay.Purchase, and NDKUtil's price array is indexed by code minus 1000, so keep both
        // in the same order: 1003 maps to coins5000 here and to price[3], 39.99, there.
        GameConfig.SKU_MAP.put(1000, "coins200");
        GameConfig.SKU_MAP.put(1001, "coins450");
        GameConfig.SKU_MAP.put(1002, "coins1200");
        GameConfig.SKU_MAP.put(1003, "coins5000");
        GameConfig.SKU_MAP.put(1004, "package1");
        GameConfig.SKU_MAP.put(1005, "package2");
        GameConfig.SKU_MAP.put(1006, "package3");
        GameConfig.SKU_MAP.put(1007, "package4");
        GameConfig.publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4hrxvBlbOLrMQrG/6KWIAzEeLE2tRwxnOQlQmukCm88lvVYl29Bjg3E26osKPKlecOmCVjP/2nUViMOVKD7PIr1iBk7vC2mt7RO878I5JCeK7qbDYxwvBT1SjqiF7ZWwJQd3mZEh6+1gpb7urVVUzKC9C4hGfEZieoidGM/+xpCLQlX8DO7ie6jvnc47w9jvNU5OxxOr+oLw11OLbGD1vtM+mc/mrp4J/GZuOIq/r6Hz/94eeqRQOkp+8XDVSPTsRe8dhGMwUnwZwPXCam0PSHr+bhv8R1B+e3LEtkA43893SXYwojEfRbx6+QAFgEmumGiMqhT4tKpG8hbGZwej0wIDAQAB";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mUIHandler = new Handler();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(this);
        PushAgent.getInstance(mContext).onAppStart();
        // Also registers the NDKUtil singleton as the receiver of messages from native code, so it
        // must run before the game sends any ad, purchase or level request.
        NDKUtil.init(this);
        // GucciPay is started only when pay mode is on; onActivityResult still forwards to it
        // either way.
        if(GameConfig.OPEN_PAY_MODE)
            GucciPay.init(this);

        try {
            // Logs a base64 SHA-1 digest of each signing certificate of this package to logcat
            // only; a missing package or digest algorithm is swallowed so startup goes on.
            PackageInfo info = getPackageManager().getPackageInfo("com.galririx.candy.bombs.mania.match3.free", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {

        }

        // Reports rewarded video results to native code: a finished video sends resultCode 1 and
        // an unfinished one sends 0, both through NDKUtil.showAdComplete.
        IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
            @Override
            public void onComplete(String s) {
                NDKUtil.instance().showAdComplete(true);
            }

            @Override
            public void onIncomplete(String s) {
                NDKUtil.instance().showAdComplete(false);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the calls in onResume, so analytics sessions and app-event activation follow
        // the activity in and out of the foreground.
        MobclickAgent.onPause(this);
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The save request goes to the Data_Group handler with an empty parameter object before
        // the banner ad view and the activity are torn down.
        AndroidNDKHelper.SendMessageWithParameters("Data_Group","saveData", new JSONObject());
        BannerAdUtil.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG,"onActivityResult");
        // GucciPay sees the result of a purchase flow first, then the base class handles it.
        GucciPay.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
