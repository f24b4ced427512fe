/*
 * Checks that the home screen's free-membership offer pops up for a user who may still take it and
 * leads to the member centre, and that it does not pop up for a user who has already taken it.
 * startAs logs the app in with a token issued by the test server and clears the server's request
 * log before MainActivity is built and resumed. popup reads the latest popup window Robolectric
 * recorded for the application.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.page.user.MemberCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Member centre, offered by the home tab while the user may take the free membership. */
public class MemberCenterActivityTest extends AppTestCase {

    private MainActivity startAs(String phone) {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken(phone));
        // Clearing before the launch means every request counted afterwards came from this
        // activity start.
        server.clearRequests();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theOfferOpensTheMemberCentreWithTheLevelAndItsPrivileges() {
        MainActivity main = startAs("13800000001");
        waitFor("the offer", () -> popup() != null && popup().isShowing());
        // The tap must both dismiss the popup and start the member centre; the started intent is
        // then fed to a new activity so it receives the same extras.
        popup().getContentView().findViewById(R.id.pop_img_btn).performClick();
        assertFalse(popup().isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), intent.getComponent().getClassName());

        MemberCenterActivity member = Robolectric.buildActivity(MemberCenterActivity.class, intent).setup().get();
        ViewGroup privileges = member.findViewById(R.id.activity_member_privileges_layout);
        // The privileges arrive from the server after setup, so the test polls until all three
        // rows exist before reading any text.
        waitFor("the privileges", () -> privileges.getChildCount() == 3);
        assertEquals("黄金会员", ((TextView) member.findViewById(R.id.activity_member_level_tv)).getText().toString());
        List<String> texts = texts(privileges, new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("专属小职姐", "入职奖励加倍", "优先面试")));
    }

    @Test
    public void noOfferOnceTaken() {
        startAs("13800000002");
        // First the free-vip request must have gone out; then a further second of real time passes
        // so that a late answer would have had time to show a popup.
        waitFor("the offer's answer", () -> server.requestCount("/api/member/free-vip") > 0);
        long until = System.currentTimeMillis() + 1000;
        waitFor("a while", () -> System.currentTimeMillis() > until);
        // A null result means no popup window was recorded at all, not merely that one was
        // dismissed.
        assertEquals(null, popup());
    }
}
