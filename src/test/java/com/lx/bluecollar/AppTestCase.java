/*
 * Base class of the app's Robolectric tests. A static server is obtained once, when the class
 * loads. Before each test, okdownload's provider is installed and the Glide and okdownload
 * singletons are replaced. The static helpers let tests wait for asynchronous results, set a
 * device location and collect visible texts.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.server.StubServer;

import com.bumptech.glide.Glide;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric against the stand-in server on the port that the build's
 * bluecollar.server setting names; the server is started once and shared by the tests.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    static {
        try {
            // A failure to start the server becomes IllegalStateException, so the class cannot
            // load and none of its tests run.
            server = StubServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Android creates the manifest's content providers before the app starts; Robolectric leaves
     * that to the test: okdownload's, which hands it the app's context (the launch ad download).
     */
    @Before
    public void installOkDownloadProvider() {
        // Creates the provider and runs its onCreate with the current test's application.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
    }

    /**
     * Glide and okdownload keep the first test's Application for good: each test gets a new one.
     * Glide is made at once, so that a late answer of this test, run while the next test's app is
     * set up (its package not yet installed), finds it made instead of reading the manifest.
     */
    @Before
    public void newGlide() throws Exception {
        // Glide's private static tearDown drops the old instance; Glide.get then builds a new one
        // for this test's application.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Glide.get(RuntimeEnvironment.getApplication());
        // Nulling the private singleton field leaves okdownload to build a fresh instance on its
        // next use.
        Field okDownload = OkDownload.class.getDeclaredField("singleton");
        okDownload.setAccessible(true);
        okDownload.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, while the requests run on their threads; the
     * looper's clock moves on with the wait, so layout passes and delayed posts run too.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 10 s of wall time. Each round moves the looper clock 20 ms and also
        // sleeps 20 ms, so at most about 500 rounds run and background threads get time to work.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is read after each idle, so results the threads have posted to the
            // main looper are already applied.
            if (condition.getAsBoolean()) {
                return;
            }
            // On timeout this fails with the awaited thing's name in the message.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Grants the location permission; the next fix is this position in this city. */
    protected static void locateIn(String city, double latitude, double longitude) {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("city", city);
        // The city travels in the location's extras under the key city.
        fix.setExtras(extras);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The texts shown in a view and its children, in layout order. */
    protected static List<String> texts(View view, List<String> out) {
        // isShown also needs every ancestor to be visible, so texts in hidden containers are
        // skipped; buttons and edit boxes are TextViews and count too.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, each after its parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // Returns the list it was given, so callers can pass a new one inline.
        return out;
    }
}
