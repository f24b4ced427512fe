/*
 * Checks the invite screen against the test server as user u2, logged in by a token issued for
 * that user's phone. The test reads the user's invite count from the server before acting. It then
 * waits for the screen to show that count and checks the rule text. It invites a friend once and
 * then tries the same number again in another format, and checks that the server count only rose
 * by one.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lx.bluecollar.page.user.InviteActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invite page: what inviting brings and how many friends the user invited; a friend is invited once. */
public class InviteActivityTest extends AppTestCase {

    /** The numbers the user with this id has invited, as the server holds them. */
    static String invites(String userId) {
        // The user's record may have no invites field, which is read here as an empty array.
        JsonElement invites = UserAgentActivityTest.user(userId).get("invites");
        return invites == null ? "[]" : invites.toString();
    }

    /**
     * Counts the user's invites on the server, with 0 when the record has no invites field; e.g. a
     * missing field followed by one invite gives 0 then 1.
     */
    static int inviteCount(String userId) {
        JsonElement invites = UserAgentActivityTest.user(userId).get("invites");
        return invites == null ? 0 : invites.getAsJsonArray().size();
    }

    /**
     * Drops the token after each test, so the next test starts logged out whatever this one left
     * behind.
     */
    @After
    public void logOut() {
        ((App) RuntimeEnvironment.getApplication()).setToken(null);
    }

    @Test
    public void showsTheInfoAndInvitesAFriendOnce() {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000002"));
        // Read before the screen opens, because the screen's count text and the later assertions
        // are both measured against this starting value.
        int before = inviteCount("u2");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.activity_invite_count_tv);
        waitFor("the info", () -> ("已邀请 " + before + " 位好友").equals(count.getText().toString()));
        assertEquals("好友通过你的邀请注册并入职满30天，你可获得200元奖励",
                ((TextView) activity.findViewById(R.id.activity_invite_rule_tv)).getText().toString());

        ((EditText) activity.findViewById(R.id.activity_invite_name_ed)).setText("周八");
        ((EditText) activity.findViewById(R.id.activity_invite_number_ed)).setText("13911112222");
        activity.findViewById(R.id.activity_invite_btn).performClick();
        waitFor("the invite", () -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count on screen must rise by one after the success toast, so the screen reloads it
        // after inviting.
        waitFor("the new count", () -> ("已邀请 " + (before + 1) + " 位好友").equals(count.getText().toString()));
        assertEquals(before + 1, inviteCount("u2"));

        // the same friend again (as the address book writes the number): refused, with the reason
        ((EditText) activity.findViewById(R.id.activity_invite_name_ed)).setText("周八");
        ((EditText) activity.findViewById(R.id.activity_invite_number_ed)).setText("+86 139 1111 2222");
        activity.findViewById(R.id.activity_invite_btn).performClick();
        waitFor("the refusal", () -> "该好友已邀请过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, inviteCount("u2"));
    }
}
