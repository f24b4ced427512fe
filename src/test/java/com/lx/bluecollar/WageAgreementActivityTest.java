/*
 * Drives the wage agreement screen as its real caller does: a bare activity calls start2, the
 * intent that call started is replayed into a new WageAgreementActivity, and each test clicks the
 * sign button and then reads the user's signedContracts back from the server. A known contract
 * type must end with the screen finishing and the contract recorded. An unknown one must leave the
 * screen open and record nothing.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lx.bluecollar.page.weeklysalay.WageAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Wage agreement: opened as the job detail opens it after an application that asks for it. */
public class WageAgreementActivityTest extends AppTestCase {

    /**
     * Goes through start2 instead of building the intent by hand, so the extras start2 writes are
     * what the screen reads. The token is set first, so the sign request goes out as that user.
     */
    private WageAgreementActivity open(String contractType, String url) {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken("13800000002"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WageAgreementActivity.start2(caller, contractType, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WageAgreementActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAgreementAndSignsIt() {
        String url = server.baseUrl() + "h5/page/wage-agreement-weekly";
        WageAgreementActivity activity = open("weekly", url);
        WebView webView = activity.findViewById(R.id.activity_wage_agreement_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.activity_wage_agreement_btn).performClick();
        // Finishing is what the screen does after a successful sign, so the server record and the
        // toast are only checked once it has finished.
        waitFor("the signature", activity::isFinishing);
        JsonObject user = UserAgentActivityTest.user("u2");
        // get(0) expects this to be the first contract this user has signed.
        assertEquals("weekly", user.getAsJsonArray("signedContracts").get(0).getAsString());
        assertEquals("签署成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownAgreementIsNotSigned() {
        WageAgreementActivity activity = open("none", server.baseUrl() + "h5/page/none");
        activity.findViewById(R.id.activity_wage_agreement_btn).performClick();
        // Waits on the toast rather than on finishing, because a refused agreement keeps the
        // screen open, as the next line asserts.
        waitFor("the refusal", () -> "协议不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        JsonObject user = UserAgentActivityTest.user("u2");
        // Passes when the user has no signedContracts at all, or has some and none of them is
        // named none.
        assertFalse(user.has("signedContracts") && user.getAsJsonArray("signedContracts").toString().contains("none"));
    }
}
