/*
 * Bridges the native Cocos2d-x game with Android ads, analytics, rating and payments. init stores
 * the activity, registers the singleton as the AndroidNDKHelper receiver, prefetches interstitial
 * and rewarded ads, builds a hidden banner and creates the app-event logger; the other methods
 * rely on those static fields. Incoming JSON requests are keyed by eventcode: sendAdActions
 * handles ads, rating, exit and purchases, and userActions handles level, booster and coin events
 * and the native ad panels. Replies go back on a new thread to the group held in TO_GROUP, which
 * both handlers overwrite from each request's to_group.
 */
package com.velnetix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.appevents.AppEventsLogger;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.pay.GucciPay;
import com.umeng.analytics.game.UMGameAgent;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKUtil {
    private static Activity mContext;

    private static NDKUtil _instance;

    public static String TAG = "NDKUtil";

    public final String FinishLevel = "finish_level";
    public final String StartLevel = "start_level";
    public final String FailLevel = "fail_level";
    /**
     * Reply target for VideoCallBack and hasReward; because every request that carries to_group
     * overwrites it, a reply goes to whichever group sent the latest request.
     */
    static String TO_GROUP = "";

    private static AppEventsLogger logger;
    /**
     * Prices by position for product codes 1000 to 1007: buy_coin with info 1005 reads price[5],
     * which is 5.99; a code outside that range throws ArrayIndexOutOfBoundsException.
     */
    double[] price = {1.99,3.99,9.99,39.99,1.99,5.99,16.99,29.99};

    public static void init(Activity con) {
        mContext = con;
        AndroidNDKHelper.SetNDKReciever(NDKUtil.instance());
        InterstitialAd.fetch();
        IncentivizedAd.fetch();

        BannerAdUtil.init(con);
        // The banner is built at startup but stays hidden until a showBanner request arrives.
        BannerAdUtil.setVisible(View.GONE);

        logger = AppEventsLogger.newLogger(mContext);
    }

    /**
     * Created lazily; init calls this first, so the registered receiver and later callers share
     * one instance.
     */
    public static NDKUtil instance() {
        if (_instance == null) {
            _instance = new NDKUtil();
        }
        return _instance;
    }

    public static boolean getNetwork() {
        return NetWorkUtils.isNetworkConnected(mContext);
    }

    public static boolean isLoadNative(String type) {
        // Only the win and fail panels report their loading flag; any other type yields false.
        return type.equals("win")?WinNative.isLoading:(type.equals("fail")?FailNative.isLoading:false);
    }

    public static void BannerClickCount(){
        logger.logEvent("BannerClick");
    }

    public static boolean isLoadIncentivizeAd() {
        return IncentivizedAd.isAvailable();
    }

    /**
     * A parse error, or any exception thrown while the JSONObject overload handles the request, is
     * logged here rather than rethrown.
     */
    public void sendAdActions(String object) {
        if(object != null) try {
            sendAdActions(new JSONObject(object));
        }catch (Exception e){
            Log.d(TAG,"sendAdActions error" + e);
        }
        else Log.d(TAG,"sendAdActions obj is null..");
    }

    public void sendAdActions(JSONObject actionCord) {
        Log.d(TAG, "sendAdActions data >> " + actionCord.toString());
        String adtype = null;
        String eventcode = null;
        // Keys are read in order, so a missing type leaves both type and eventcode null, and a
        // missing to_group leaves TO_GROUP at the previous group.
        try {
            adtype = actionCord.getString("type");
            eventcode = actionCord.getString("eventcode");
            TO_GROUP = actionCord.getString("to_group");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "AdType: " + adtype + " eventcode:" + eventcode);
        // The branches are tried in order. An Init_Native request builds the named panel and hides
        // it, and never reaches the eventcode checks below; userActions shows the panel later.
        if (adtype.equals("Init_Native")) {
            if(eventcode.equals("Native_Pause")){
                PauseNative.init(mContext);
                PauseNative.setVisible(View.GONE);
            } else if(eventcode.equals("Native_Loading")){
                LoadingNative.init(mContext);
                LoadingNative.setVisible(View.GONE);
            } else if(eventcode.equals("Native_Win")){
                WinNative.init(mContext);
                WinNative.setVisible(View.GONE);
            } else if(eventcode.equals("Native_Fail")){
                FailNative.init(mContext);
                FailNative.setVisible(View.GONE);
            } else if(eventcode.equals("Native_Exit")){
                ExitNative.init(mContext);
                ExitNative.setVisible(View.GONE);
            }
        } else if (eventcode.startsWith("Inters_")) {
            if (InterstitialAd.isAvailable()) {
                InterstitialAd.display(mContext);
                InterstitialAd.fetch();
                logger.logEvent("InterstitialAd");
            } else InterstitialAd.fetch();
        } else if (eventcode.startsWith("Video_") && adtype.equals("Video")) {
            if (IncentivizedAd.isAvailable()) {
                IncentivizedAd.display(mContext);
                IncentivizedAd.fetch();
                logger.logEvent("IncentivizedAd");
            }
        } else if (eventcode.startsWith("showBanner")) {
            BannerAdUtil.setVisible(View.VISIBLE);
        } else if (eventcode.startsWith("hideBanner")) {
            BannerAdUtil.setVisible(View.GONE);
        } else if (eventcode.equals("RATE")) {
            toRating(mContext);
        } else if (eventcode.equals("EXIT")) {
            ExitNative.setVisible(View.VISIBLE);
        } else if (eventcode.length() == 4 && adtype.equals("Buy")) {
            GucciPay.Purchase(Integer.parseInt(eventcode));
        } else if (adtype.equals("Reward") && IncentivizedAd.isAvailable()) {
            String msg = String.format("{\"hasReward\":{\"resultCode\":%d,\"sku\":\"%s\"}}", 1, "1");
            try {
                final JSONObject json = new JSONObject(msg);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AndroidNDKHelper.SendMessageWithParameters(TO_GROUP, "hasReward", json);
                    }
                }).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void userActions(String object) {
        if(object != null) try {
            userActions(new JSONObject(object));
        }catch (Exception e){
            Log.d(TAG,"userActions is error " + e);
        }
        else Log.d(TAG,"userActions obj is null..");
    }

    public void userActions(JSONObject actionCord) {
        Log.d(TAG, "userActions data >> " + actionCord.toString());
        String eventcode = null;
        String info = null;
        try {
            eventcode = actionCord.getString("eventcode");
            // If to_group is missing, info stays null and TO_GROUP keeps the previous group.
            TO_GROUP = actionCord.getString("to_group");
            info = actionCord.getString("info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Level events go to game analytics with info as the level, and finish_level is also
        // logged as a level-achieved app event.
        if(eventcode.equals("start_level")) {
            UMGameAgent.startLevel(info);
        } else if(eventcode.equals("finish_level")){
            UMGameAgent.finishLevel(info);

            Bundle parameters = new Bundle();
            parameters.putString("fb_level", info);
            logger.logEvent("fb_mobile_level_achieved", parameters);
        } else if(eventcode.equals("fail_level")){
            UMGameAgent.failLevel(info);
        }
        // This is a second chain, so level events are tested here too; for a panel, info of
        // visible shows it, gone hides it and loads a fresh ad, and any other value does nothing.
        if("pause".equals(eventcode)){
            if("visible".equals(info)) PauseNative.setVisible(View.VISIBLE);
            else if("gone".equals(info)) {
                PauseNative.setVisible(View.GONE);
                PauseNative.loadAgain();
            }
        }else if("loading".equals(eventcode)){
            if("visible".equals(info)) LoadingNative.setVisible(View.VISIBLE);
            else if("gone".equals(info)) {
                LoadingNative.setVisible(View.GONE);
                LoadingNative.loadAgain();
            }
        }else if("win".equals(eventcode)){
            if("visible".equals(info)) WinNative.setVisible(View.VISIBLE);
            else if("gone".equals(info)) {
                WinNative.setVisible(View.GONE);
                WinNative.loadAgain();
            }
        }else if("fail".equals(eventcode)){
            if("visible".equals(info)) FailNative.setVisible(View.VISIBLE);
            else if("gone".equals(info)) {
                FailNative.setVisible(View.GONE);
                FailNative.loadAgain();
            }
        }else if(eventcode.equals("ad_tool")){
            UMGameAgent.onEvent("ad_tool","1");
        }else if(eventcode.equals("ad_relive")){
            UMGameAgent.onEvent("ad_relive","1");
        }else if(eventcode.equals("use_booster")){
            //道具编号, 使用了道具的数量, 这次使用道具所消耗虚拟币总额
            UMGameAgent.use("booster_"+Integer.parseInt(info), 1, 1.0);
        }else if(eventcode.equals("pay_booster")){
            //虚拟币消耗项名称, 购买数量, 虚拟币消耗额
            UMGameAgent.buy("booster_"+Integer.parseInt(info), 1, 1.0);
        }else if(eventcode.equals("buy_coin")){
            // info must be a product code from 1000 to 1007: 1000 logs a purchase of 1.99 USD with
            // content id 1000.
            Bundle parameters = new Bundle();
            parameters.putInt("fb_num_items", 1);
            parameters.putString("fb_content_type", "product");
            parameters.putString("fb_content_id", info);
            parameters.putString("fb_currency", "USD");
            logger.logPurchase(BigDecimal.valueOf(price[Integer.parseInt(info)-1000]), Currency.getInstance("USD"), parameters);
        }
    }

    /**
     * A finished video yields {"VideoCallBack":{"resultCode":1,"sku":"1"}} and an unfinished one
     * resultCode 0; the message is sent on a new thread to the group in TO_GROUP.
     */
    public static void showAdComplete(boolean result) {
        int resultCode = result?1:0;
        String skuId = "1";
        String msg = String.format("{\"VideoCallBack\":{\"resultCode\":%d,\"sku\":\"%s\"}}", resultCode, skuId);
        Log.d("show reward ad back", msg);
        try {
            final JSONObject json = new JSONObject(msg);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AndroidNDKHelper.SendMessageWithParameters(TO_GROUP,"VideoCallBack", json);
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void toRating(Context context){
        // Opens the store page for this app's own package. If no activity handles market links the
        // exception is swallowed, and the rate event is logged in either case.
        Uri uri  = Uri.parse("market://details?id=" + context.getPackageName());
        if(uri != null) {
            Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
            try{
                context.startActivity(intent);
            } catch(ActivityNotFoundException e){
            }
        }
        logger.logEvent("fb_mobile_rate");
    }
}
