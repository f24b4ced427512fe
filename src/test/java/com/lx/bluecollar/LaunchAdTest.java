/*
 * Starts the main screen against the test server and waits until the launch ad image has been
 * saved to a file. Its path and target link are stored in preferences under ad_path and
 * ad_target_url. Two ad screens then read those preferences. Tapping the image on the first opens
 * the web page with the link and finishes the screen. Skipping on the second only finishes it.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.channey.utils.Prefs;
import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.page.common.AdActivity;
import com.lx.bluecollar.page.common.WebViewActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen downloads the launch ad; the ad screen shows it, opens its link, skips it. */
public class LaunchAdTest extends AppTestCase {

    @Test
    public void theLaunchAdIsDownloadedAtStartAndShownByTheAdScreen() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Clears the recorded requests, so the image request counted below can only come from this
        // start.
        server.clearRequests();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The download runs asynchronously; an empty stored path means it has not finished yet.
        waitFor("the downloaded ad", () -> !Prefs.getString(app, "ad_path").isEmpty());
        File image = new File(Prefs.getString(app, "ad_path"));
        assertTrue(server.requestCount("/assets/img/launch-ad.png") > 0);
        // A non-empty file proves the image bytes were written and not just the path; the path is
        // the failure message.
        assertTrue(image.getPath(), image.length() > 0);
        String link = server.baseUrl() + "h5/page/launch";
        assertEquals(link, Prefs.getString(app, "ad_target_url"));

        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertNotNull(((ImageView) ad.findViewById(R.id.activity_ad_img)).getDrawable());
        ad.findViewById(R.id.activity_ad_img).performClick();
        Intent page = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The link is checked only as text inside the extras, so the extra's key is not fixed by
        // this test.
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains(link));
        assertTrue(ad.isFinishing());

        AdActivity skipped = Robolectric.buildActivity(AdActivity.class).setup().get();
        skipped.findViewById(R.id.activity_ad_skip).performClick();
        assertTrue(skipped.isFinishing());
        // Skipping must start nothing, unlike tapping the image.
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }
}
