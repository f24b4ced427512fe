/*
 * Checks the version prompt by starting MainActivity repeatedly against server state. Each start
 * counts the server's version requests, waits for a new one and then waits about a second for the
 * answer. With the seeded state no dialog appears. With versionCode raised from 36 to 37, a dialog
 * shows. Dismissing it with the negative button stores show_update_dialog as false, and a third
 * start creates no new dialog. The original state is put back in finally so later tests see it.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.channey.utils.Prefs;
import com.lx.bluecollar.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home tab offers a newer version on the server once; the app's own version, nothing. */
public class UpgradeCheckTest extends AppTestCase {

    /** Starts the main screen and waits a while after its home tab asked for the latest version. */
    private static void startAndWaitForTheVersion() {
        // The count is taken before the launch, so a request from an earlier start in the same
        // test cannot satisfy the wait.
        int before = server.requestCount("/h5/config/version");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the version request", () -> server.requestCount("/h5/config/version") > before);
        // waitFor is used only as a timed pause here. The condition turns true once the deadline
        // passes, giving the response time to arrive and a dialog time to open.
        long until = System.currentTimeMillis() + 1000;
        waitFor("its answer", () -> System.currentTimeMillis() > until);
    }

    @Test
    public void aNewerVersionPromptsOnceTheSameVersionNot() {
        startAndWaitForTheVersion();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        String seed = server.stateJson("version");
        // This is a plain text replace. If the seed does not contain exactly "versionCode":36,
        // nothing changes and the prompt assertion fails.
        server.setStateJson("version", seed.replace("\"versionCode\":36", "\"versionCode\":37"));
        try {
            startAndWaitForTheVersion();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt != null && prompt.isShowing());
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor("the prompt closed", () -> !prompt.isShowing());
            assertFalse(Prefs.getBoolean(RuntimeEnvironment.getApplication(), "show_update_dialog", true));

            startAndWaitForTheVersion();
            // assertSame shows the third start built no new AlertDialog, because the latest dialog
            // is still the dismissed prompt.
            assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.setStateJson("version", seed);
        }
    }
}
