/*
 * Drives the about screen against the shared test server. One test edits the server's version
 * state and checks that only the latest-version line follows it. The other makes the version
 * request fail once, then retries and dials. Server state changed by a test is restored in finally
 * blocks, so later tests see the seed.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.AboutUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** About us; the base screen's dial listener and its error view's retry, on it. */
public class AboutUsActivityTest extends AppTestCase {

    private static TextView latest(AboutUsActivity activity) {
        return activity.findViewById(R.id.activity_about_us_latest_tv);
    }

    @Test
    public void showsTheAppsVersionAndTheServersLatest() {
        // The seed is kept so it can be restored; replace swaps the version inside the JSON the
        // server answers with.
        String seed = server.stateJson("version");
        server.setStateJson("version", seed.replace("1.5.8", "1.6.0"));
        try {
            AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            waitFor("the latest version", () -> latest(activity).getText().length() > 0);
            assertEquals("最新版本 1.6.0", latest(activity).getText().toString());
            // The current version stays at the app's own value, untouched by the server edit.
            assertEquals("当前版本 1.5.8",
                    ((TextView) activity.findViewById(R.id.activity_about_us_version_tv)).getText().toString());
        } finally {
            server.setStateJson("version", seed);
        }
    }

    @Test
    public void theDialListenerOpensTheDialerAndARetryReloadsTheData() {
        server.clearRequests();
        server.failPath("/h5/config/version", 500);
        AboutUsActivity activity;
        try {
            activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            // Waiting for exactly one request makes sure the failure was served before the
            // failures are cleared.
            waitFor("the failed request", () -> server.requestCount("/h5/config/version") == 1);
        } finally {
            server.clearFailures();
        }
        // After the failed load the latest-version line stays empty.
        assertEquals("", latest(activity).getText().toString());
        // Kotlin's default-argument bridge: mask 1 marks the first parameter as taking its
        // default.
        BaseActivity.retry$default(activity, null, 1, null);
        waitFor("the latest version", () -> latest(activity).getText().length() > 0);
        assertEquals("最新版本 1.5.8", latest(activity).getText().toString());

        activity.callPhone("400-800-1234");
        // Robolectric records the dial intent instead of starting it, so its action and tel: URI
        // can be read back.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
