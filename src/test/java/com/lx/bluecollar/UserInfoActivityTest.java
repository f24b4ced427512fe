/*
 * Logs in u1 by putting a Bearer token in both the App and Prefs, then opens the user info screen
 * with the profile fetched through the app's ApiService. The screen shows the masked phone and the
 * name. Confirming logout finishes the activity with result 10086 and empties both stored tokens,
 * and the server no longer lists the token. The same ApiService instance then gets code 401, and
 * the server sees no token on that request.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.channey.utils.Prefs;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** User info and logout. */
public class UserInfoActivityTest extends AppTestCase {

    @Test
    public void logoutClearsTheTokenAndTheNextRequestGoesWithoutIt() {
        App app = (App) RuntimeEnvironment.getApplication();
        String token = server.issueToken("13800000001");
        // The token is stored in two places, the App and the token pref. Both must become empty
        // after logout for the later assertions to hold.
        app.setToken("Bearer " + token);
        Prefs.putString(app, "token", "Bearer " + token);
        ApiService api = ApiClient.Companion.initialize(app).getApiManager();
        UserInfo info = api.getUserProfile().toBlocking().first().getContent();

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(app, UserInfoActivity.class).putExtra("user_info", info)).setup().get();
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.user_info_telephone)).getText().toString());
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.user_info_name_tv)).getText().toString());

        activity.findViewById(R.id.user_info_logout_btn).performClick();
        BaseActivity.getCancelConfirmDialog(activity).findViewById(R.id.dialog_cancel_confirm_confirm).performClick();
        waitFor("the logout", activity::isFinishing);
        assertEquals(10086, shadowOf(activity).getResultCode());
        assertEquals("", app.getToken());
        assertEquals("", Prefs.getString(app, "token"));
        // The server-side check shows the logout also ended the session, not only the local
        // copies.
        assertFalse(server.tokens().containsKey(token));

        // Reusing the api built before logout shows the client reads the current token on each
        // request and sends none once it is empty.
        assertEquals("401", api.getUserProfile().toBlocking().first().getCode());
        assertNull(server.lastRequest("/api/user/info").token());
    }
}
