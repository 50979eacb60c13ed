/*
 * Serves both as the helper that launches AppActivity for the tests and as a console driver.
 * main() runs run() as a JUnit test so that Robolectric sets up Android. run() turns each line of
 * standard input into a reflective NDKUtil call. After each call it idles the main looper and
 * prints any activity the app started. At the end of input it pauses, stops and destroys the
 * activity.
 */
package com.galririx.candy.bombs.mania.match3.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.velnetix.NDKUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: starts AppActivity under Robolectric, makes the game's calls read from standard input (an
 * NDKUtil method and its argument a line), and prints what each returns and any activity opened.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // Must be set before runClasses() creates the runner; logging to stdout makes the stubs'
        // Log lines print.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging", "stdout");
        // Failures are printed, not rethrown.
        for (Failure failure : JUnitCore.runClasses(Start.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Ends the JVM with code 0 even when a failure was printed.
        System.exit(0);
    }

    /** Gives the app its signing certificates, as Android does, and starts AppActivity. */
    static ActivityController<AppActivity> launch(Signature... certificates) {
        Application app = RuntimeEnvironment.getApplication();
        // Writes into the package info that the PackageManager returns, so the app sees these
        // signatures; called with no arguments, launch() sets an empty array.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = certificates;
        // setup() runs create, start, postCreate, resume and visible, in that order.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void run() throws Exception {
        ActivityController<AppActivity> controller = launch(new Signature("30820122"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Splits at the first space only, so in "userActions {...}" the JSON argument may
            // itself hold spaces. A bare name calls the no-argument method.
            String[] call = line.trim().split(" ", 2);
            try {
                // Only public methods taking one String or nothing match. An exception thrown
                // inside the method arrives as InvocationTargetException and is printed like a
                // missing method.
                Object answer = call.length > 1
                        ? NDKUtil.class.getMethod(call[0], String.class).invoke(NDKUtil.instance(), call[1])
                        : NDKUtil.class.getMethod(call[0]).invoke(NDKUtil.instance());
                // A void method returns null, so it prints nothing.
                if (answer != null) System.out.println(line + " -> " + answer);
            } catch (ReflectiveOperationException e) {
                System.out.println(line + " -> " + e);
            }
            // Runs posted work, such as ad fetches, before the next line is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity() removes the intent it returns, so each started activity
            // prints once.
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            if (opened != null) System.out.println("opens " + opened.toUri(0));
        }
        // Reached at the end of input; destroying the activity triggers the save the app makes on
        // quit.
        controller.pause().stop().destroy();
    }
}
