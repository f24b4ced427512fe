package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lx.bluecollar.page.common.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J32 web page screen: opened as the home menu opens it, it loads the URL in its WebView. */
public class WebViewActivityTest extends AppTestCase {

    @Test
    public void loadsTheUrlItIsStartedWith() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl() + "h5/page/guide";
        WebViewActivity.start(caller, url, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(activity.getWebView()).getLastLoadedUrl());

        activity.refresh();
        activity.closePage();
        assertEquals(true, activity.isFinishing());
    }
}
