/*
 * Tests the friend recommendation screen against a fake address book. The open helper signs in as
 * the first seeded phone, grants READ_CONTACTS when asked to, and installs a RoboCursor at the
 * phone content URI, which the screen reads when it is built. contactList waits for the adapter to
 * fill, then lays the list out at a fixed size, because an unlaid RecyclerView has no children to
 * read or click. The tests pick rows, press the invite button, and check the dialog, the toast,
 * the invites stored on the server and the request count.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.RecommendFriendsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

/** Recommend friends: the mobile contacts of the address book by letter; the picked ones are invited. */
public class RecommendFriendsActivityTest extends AppTestCase {

    /**
     * Every test signs in through open, so the token is cleared after each one to keep the session
     * out of later tests.
     */
    @After
    public void logOut() {
        ((App) RuntimeEnvironment.getApplication()).setToken(null);
    }

    /** Opens the screen as u1, with these contacts in the address book and the permission to read them. */
    private RecommendFriendsActivity open(boolean granted) {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken("13800000001"));
        if (granted) {
            // Without this grant the screen requests the permission instead of reading contacts,
            // which is the case the last test covers.
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        // Six rows cover the filters: mobile numbers written with spaces, dashes or +86, one
        // landline, and one contact with an empty name. Per the assertion below, spaces and dashes
        // are stripped but +86 is kept.
        contacts.setResults(new Object[][]{{"张三", "139 0000 1101"}, {"Anna", "+8613900001102"},
                {"王五", "010-12345678"}, {"", "13900001103"}, {"李四", "139-0000-1104"}, {"赵六", "13900001105"}});
        shadowOf(app.getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
        return Robolectric.buildActivity(RecommendFriendsActivity.class).setup().get();
    }

    private static RecyclerView contactList(RecommendFriendsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.activity_recommendfriend_contact_rl);
        waitFor("the contacts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // An exact 1080 by 2000 area is tall enough for all four rows to become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void listsTheMobileContactsByLetterAndInvitesThePickedOnes() {
        RecommendFriendsActivity activity = open(true);
        RecyclerView list = contactList(activity);
        // landline and nameless contacts are left out; the rest sorted by the pinyin of their names
        assertEquals(Arrays.asList("Anna", "+8613900001102", "李四", "13900001104", "张三", "13900001101",
                "赵六", "13900001105"), texts(list, new ArrayList<>()));
        // The TreeMap sorts the letters so that toString is stable. Anna falls under A, 李四 under
        // L, and 张三 and 赵六 under Z.
        assertEquals("{A=1, L=1, Z=2}", new TreeMap<>(RecommendFriendsActivity.getGroupCounts(activity)).toString());

        // Each child is one contact row, so child 1 is 李四 and child 3 is 赵六. The invite must
        // therefore carry 13900001104 and 13900001105.
        list.getChildAt(1).performClick();
        list.getChildAt(3).performClick();
        activity.findViewById(R.id.activity_recommendfriend_btn).performClick();
        waitFor("the result", () -> BaseActivity.getCancelConfirmDialog(activity) != null
                && BaseActivity.getCancelConfirmDialog(activity).isShowing());
        assertEquals("成功邀请 2 位好友\n邀请短信已发送", ((TextView) BaseActivity.getCancelConfirmDialog(activity)
                .findViewById(R.id.dialog_cancel_confirm_content)).getText().toString());
        // Reads the invites the server stored for u1 and checks that both picked numbers are in
        // them.
        String invited = InviteActivityTest.invites("u1");
        assertTrue(invited, invited.contains("13900001104") && invited.contains("13900001105"));

        // the same two again: the server refuses them all, and the screen shows why
        activity.findViewById(R.id.activity_recommendfriend_btn).performClick();
        waitFor("the refusal", () -> "该好友已邀请过".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoContactPickedTheButtonIsOffAndNothingIsSent() {
        RecommendFriendsActivity activity = open(true);
        RecyclerView list = contactList(activity);
        // Tapping the same row twice picks it and then unpicks it, which leaves nothing picked.
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        View button = activity.findViewById(R.id.activity_recommendfriend_btn);
        assertFalse(button.isEnabled());
        // The count is taken before the click, so any request the click sent would raise it.
        int sent = server.requestCount("/api/invite/friends");
        button.performClick();
        // An always-true wait only lets queued main-looper work run, so a request posted by the
        // click would be counted before the comparison.
        waitFor("the main looper", () -> true);
        assertEquals(sent, server.requestCount("/api/invite/friends"));
    }

    @Test
    public void withoutTheContactsPermissionItAsksForIt() {
        RecommendFriendsActivity activity = open(false);
        // open(false) skipped the grant, so building the screen requested READ_CONTACTS.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The test answers with request code 1 and a denial, which makes the screen show its
        // toast.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许读取通讯录", ShadowToast.getTextOfLatestToast());
    }
}
