/*
 * Launches AppActivity under Robolectric through Start.launch() and checks what it did through the
 * log lines that the stubbed libraries write. Each check searches ShadowLog for a fragment of "tag
 * message", so assertions match parts of lines rather than whole lines. NDKUtilTest shares the
 * static log helpers.
 */
package com.galririx.candy.bombs.mania.match3.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.Signature;
import android.view.View;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Start, pause/resume, quit, purchase results. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Matches on the tag, a space and the message joined together. For example, tag "GucciPay"
     * with message "init for ..." matches "GucciPay init".
     */
    static long countLogged(String text) {
        return ShadowLog.getLogs().stream().filter(item -> (item.tag + " " + item.msg).contains(text)).count();
    }

    static boolean logged(String text) {
        return countLogged(text) > 0;
    }

    /** For messages that the app sends from a thread of its own: waits five seconds at most. */
    static boolean awaitLogged(String text) throws InterruptedException {
        // Checks before each sleep and once more after the loop, so a line logged during the last
        // sleep still counts.
        for (int i = 0; i < 50 && !logged(text); i++) Thread.sleep(100);
        return logged(text);
    }

    @Test
    public void startBuildsTheHiddenBannerAndStartsTheServices() {
        AppActivity activity = Start.launch().get();
        // Reads the parent of banner_wrapper, the same view that NDKUtilTest toggles with
        // showBanner and hideBanner.
        View banner = (View) activity.findViewById(R.id.banner_wrapper).getParent();
        assertEquals(View.GONE, banner.getVisibility());
        // Each string is the start of a stub's log line; for example, HeyzapAds logs "started for
        // <id>" under tag HeyzapAds.
        for (String call : new String[]{"HeyzapAds started", "UMGameAgent init", "PushAgent onAppStart",
                "BannerAdView loaded", "GucciPay init"}) {
            assertTrue(call, logged(call));
        }
        // The crash-report stub installs a handler defined in com.tencent.bugly, so the handler's
        // class name shows that crash reporting was set up.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly"));
    }

    @Test
    public void logsTheKeyHashOfEachCertificate() throws Exception {
        // Each Signature is built from hex bytes; the test expects one hash for each certificate,
        // in the same order.
        Signature[] certificates = {new Signature("0102"), new Signature("0304")};
        Start.launch(certificates);
        List<ShadowLog.LogItem> hashes = ShadowLog.getLogsForTag("KeyHash:");
        assertEquals(2, hashes.size());
        for (int i = 0; i < 2; i++) {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(certificates[i].toByteArray());
            // The trailing newline matches what android.util.Base64 adds with its DEFAULT flag;
            // java.util.Base64 adds none.
            assertEquals(Base64.getEncoder().encodeToString(sha1) + "\n", hashes.get(i).msg);
        }
    }

    @Test
    public void pauseAndResumePairTheSessionCalls() {
        ActivityController<AppActivity> controller = Start.launch();
        // launch() has already resumed the activity, so without clearing the log the onResume
        // check would pass on startup lines.
        ShadowLog.clear();
        controller.pause();
        assertTrue(logged("MobclickAgent onPause") && logged("AppEventsLogger deactivateApp"));
        controller.resume();
        assertTrue(logged("MobclickAgent onResume") && logged("AppEventsLogger activateApp"));
    }

    @Test
    public void quitSavesTheGameAndDestroysTheBanner() {
        Start.launch().destroy();
        // AndroidNDKHelper's stub logs group, method and the JSON parameters, here an empty
        // object.
        assertTrue(logged("AndroidNDKHelper Data_Group saveData {}") && logged("BannerAdView destroyed"));
    }

    @Test
    public void purchaseResultsGoToBilling() {
        // Request code 7 and RESULT_OK (-1) are expected to reach billing unchanged, logged as "7
        // -1".
        Start.launch().get().onActivityResult(7, Activity.RESULT_OK, null);
        assertTrue(logged("GucciPay onActivityResult 7 -1"));
    }
}
