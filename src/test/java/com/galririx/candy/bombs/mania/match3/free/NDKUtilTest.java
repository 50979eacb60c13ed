/*
 * Calls NDKUtil with the same JSON strings the game sends, each naming a type or eventcode, a
 * to_group and an info. It then checks the stubs' log lines, the activity's views and NDKUtil's
 * static queries. Each test launches a fresh AppActivity. idle() runs tasks posted to the main
 * looper, and the ad stubs only make a fetched ad available inside such a task.
 */
package com.galririx.candy.bombs.mania.match3.free;

import static com.galririx.candy.bombs.mania.match3.free.AppActivityTest.awaitLogged;
import static com.galririx.candy.bombs.mania.match3.free.AppActivityTest.countLogged;
import static com.galririx.candy.bombs.mania.match3.free.AppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velnetix.NDKUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's calls on NDKUtil, as the game makes them. */
@RunWith(RobolectricTestRunner.class)
public class NDKUtilTest {
    /**
     * Taken when the test object is built, before start() launches the activity.
     */
    private final NDKUtil game = NDKUtil.instance();
    private AppActivity activity;

    @Before
    public void start() {
        activity = Start.launch().get();
        // Runs tasks posted during launch, so ads fetched at start are available before each test
        // begins.
        idle();
    }

    /**
     * Runs every task already queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ad("Inters", "Inters_1") builds {"type":"Inters","eventcode":"Inters_1","to_group":"Game"}.
     * Values are not escaped, so they must not contain a quote.
     */
    private void ad(String type, String eventcode) {
        game.sendAdActions(String.format("{\"type\":\"%s\",\"eventcode\":\"%s\",\"to_group\":\"Game\"}", type, eventcode));
    }

    /**
     * user("start_level", "7") builds {"eventcode":"start_level","to_group":"Game","info":"7"}.
     */
    private void user(String eventcode, String info) {
        game.userActions(String.format("{\"eventcode\":\"%s\",\"to_group\":\"Game\",\"info\":\"%s\"}", eventcode, info));
    }

    /**
     * Each NativePanel adds its view to android.R.id.content, so the newest panel is the last
     * child.
     */
    private View lastPanel() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void interstitialIsShownOnlyWhenAvailable() {
        ad("Inters", "Inters_1");
        // There is no idle() between the two calls, so any new fetch stays queued. display() has
        // already cleared the first ad, so the second request finds none, and only one show and
        // one event are expected.
        ad("Inters", "Inters_2");
        assertEquals(1, countLogged("InterstitialAd showing"));
        assertEquals(1, countLogged("logEvent InterstitialAd"));
    }

    @Test
    public void videoResultGoesToTheLatestGroup() throws Exception {
        game.sendAdActions("{\"type\":\"Video\",\"eventcode\":\"Video_1\",\"to_group\":\"Shop\"}");
        assertTrue(logged("logEvent IncentivizedAd"));
        // Awaited, since the callback message may be logged off the test thread.
        assertTrue(awaitLogged("Shop VideoCallBack {\"VideoCallBack\":{\"resultCode\":1,\"sku\":\"1\"}}"));
        // Runs the fetch queued after the first video, so Video_2 finds a video ready.
        idle();
        // Names Map as the latest group. The next Video request carries no to_group, so its result
        // is expected under Map.
        game.userActions("{\"eventcode\":\"ad_tool\",\"to_group\":\"Map\",\"info\":\"1\"}");
        game.sendAdActions("{\"type\":\"Video\",\"eventcode\":\"Video_2\"}");
        assertTrue(awaitLogged("Map VideoCallBack"));
    }

    @Test
    public void videoReadyFollowsTheVideoAlone() {
        assertTrue(NDKUtil.isLoadIncentivizeAd());
        ad("Video", "Video_3");
        // display() clears availability at once; the fetch that restores it waits on the main
        // looper until idle() runs.
        assertFalse(NDKUtil.isLoadIncentivizeAd());
        idle();
        assertTrue(NDKUtil.isLoadIncentivizeAd());
    }

    @Test
    public void rewardIsOfferedWhenAVideoIsReady() throws Exception {
        game.sendAdActions("{\"type\":\"Reward\",\"eventcode\":\"Reward_1\",\"to_group\":\"Bonus\"}");
        // resultCode 1 relies on the video that start() made available by idling the looper.
        assertTrue(awaitLogged("Bonus hasReward {\"hasReward\":{\"resultCode\":1,\"sku\":\"1\"}}"));
    }

    @Test
    public void bannerShowsHidesAndCountsClicks() {
        ViewGroup wrapper = activity.findViewById(R.id.banner_wrapper);
        View banner = (View) wrapper.getParent();
        ad("Banner", "showBanner");
        // A second showBanner in a row must leave the banner visible.
        ad("Banner", "showBanner");
        assertEquals(View.VISIBLE, banner.getVisibility());
        ad("Banner", "hideBanner");
        assertEquals(View.GONE, banner.getVisibility());
        // The click reaches the app's BannerListener through the stub, and the app is expected to
        // log a BannerClick event.
        wrapper.getChildAt(0).performClick();
        assertTrue(logged("logEvent BannerClick"));
    }

    @Test
    public void nativePanelIsBuiltHiddenShownAndLoadedAgain() {
        // Only the win panel is built here, so only its state is expected to read true.
        ad("Init_Native", "Native_Win");
        View panel = lastPanel();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(NDKUtil.isLoadNative("win"));
        assertFalse(NDKUtil.isLoadNative("fail"));
        assertFalse(NDKUtil.isLoadNative("pause"));
        user("win", "visible");
        assertEquals(View.VISIBLE, panel.getVisibility());
        long loads = countLogged("BannerAdView loaded");
        // Hiding the win panel is expected to reload its ad. loadAgain() sets the state false,
        // then the stub's load() succeeds at once and sets it true, which adds one "loaded" line.
        user("win", "gone");
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(loads + 1, countLogged("BannerAdView loaded"));
        assertTrue(NDKUtil.isLoadNative("win"));
    }

    @Test
    public void exitPanelFinishesOrHides() {
        ad("Init_Native", "Native_Exit");
        // EXIT shows the panel that Native_Exit built just before.
        ad("Exit", "EXIT");
        View panel = lastPanel();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.cancel_button).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        // After Cancel only hid the panel, Exit finishes the activity, which Robolectric reports
        // through isFinishing().
        panel.findViewById(R.id.exit_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        ad("Rate", "RATE");
        // Reads the next intent the activity started, expected to view the market: URI for this
        // package.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(logged("logEvent fb_mobile_rate"));
    }

    @Test
    public void buyAsksBillingForTheSku() {
        ad("Buy", "1003");
        // Id 1003 is expected to map to coins5000 in the SKU map the app fills. The billing stub
        // logs every purchase as not paid.
        assertTrue(logged("GucciPay Purchase 1003 coins5000: not paid"));
    }

    @Test
    public void levelsAreReported() {
        user("start_level", "7");
        user("finish_level", "7");
        user("fail_level", "7");
        assertTrue(logged("UMGameAgent startLevel 7") && logged("UMGameAgent finishLevel 7") && logged("UMGameAgent failLevel 7"));
        // The finished level also goes to the event logger, with fb_level as a Bundle value.
        assertTrue(logged("logEvent fb_mobile_level_achieved Bundle[{fb_level=7}]"));
    }

    @Test
    public void otherEventsAreReported() {
        user("ad_tool", "");
        user("ad_relive", "");
        user("use_booster", "3");
        user("pay_booster", "4");
        user("buy_coin", "1003");
        // Expected values: ad_tool and ad_relive each count 1; boosters become booster_<info> with
        // amount 1 and price 1.0; buy_coin 1003 becomes a 39.99 USD purchase.
        assertTrue(logged("onEvent ad_tool 1") && logged("onEvent ad_relive 1"));
        assertTrue(logged("use booster_3 1 1.0") && logged("buy booster_4 1 1.0"));
        assertTrue(logged("logPurchase 39.99 USD"));
    }

    @Test
    public void networkFollowsTheConnection() {
        assertTrue(NDKUtil.getNetwork());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the no-network case in NetWorkUtils.isNetworkConnected().
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NDKUtil.getNetwork());
    }

    @Test
    public void badInputIsLoggedAndDropped() {
        // Three bad ad calls and two bad user calls; two "sendAdActions error" lines and the
        // null-object messages are expected.
        game.sendAdActions((String) null);
        game.sendAdActions("{bad");
        game.sendAdActions("{\"eventcode\":\"Inters_1\",\"to_group\":\"Game\"}");
        game.userActions((String) null);
        game.userActions("{\"to_group\":\"Game\"}");
        assertEquals(2, countLogged("sendAdActions error"));
        assertTrue(logged("sendAdActions obj is null") && logged("userActions obj is null") && logged("userActions is error"));
        // A valid call after the bad input must still work, so errors leave NDKUtil usable.
        ad("Buy", "1000");
        assertTrue(logged("Purchase 1000 coins200"));
    }
}
