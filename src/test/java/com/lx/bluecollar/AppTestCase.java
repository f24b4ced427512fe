package com.lx.bluecollar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lx.bluecollar.server.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;

/**
 * Runs the app under Robolectric against the stand-in server on the port that the build's
 * bluecollar.server setting names; the server is started once and shared by the tests.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    static {
        try {
            server = StubServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, while the requests run on their threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
