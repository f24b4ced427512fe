/*
 * Drives the messages tab inside MainActivity against the test server, for a logged-in user, a
 * refused token and no token. openTab sets the token, builds MainActivity, switches to tab index 1
 * and returns the view of the fragment tagged "MsgFragment". count reads one summary row's
 * counter. The first test marks messages read on the server, and tearDown marks them unread again
 * so other tests start from the same counts.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.activity.user.MsgListActivity;
import com.lx.bluecollar.page.user.LoginActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The messages tab: the summary by type, a type's messages, read marks. */
public class MsgFragmentTest extends AppTestCase {

    /**
     * Held as a controller rather than an activity so the test can pause and resume it, which
     * makes the tab load its summary again.
     */
    private ActivityController<MainActivity> main;

    /** u1's application messages (3, 4) are unread again. */
    @After
    public void tearDown() {
        // Opening the application-type list marks these two messages read on the server; without
        // this reset, later tests would see a lower count.
        server.setMessageRead(3, false);
        server.setMessageRead(4, false);
    }

    /**
     * The token may be null (logged out) or one the server refuses. The request log is cleared so
     * later request counts cover only this launch.
     */
    private View openTab(String token) {
        ((App) RuntimeEnvironment.getApplication()).setToken(token);
        server.clearRequests();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().selectTab(1);
        return main.get().getSupportFragmentManager().findFragmentByTag("MsgFragment").getView();
    }

    /**
     * A hidden counter reads as "", so a type with no unread messages compares equal to the empty
     * string rather than to "0".
     */
    private static String count(View tab, int row) {
        TextView count = tab.findViewById(row).findViewById(R.id.item_msg_summary_count_tv);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void theTabShowsTheCountsAndReadingATypeMarksItsMessagesRead() {
        View tab = openTab(server.issueToken("13800000001"));
        // For u1, the application row shows 2, matching the two unread messages 3 and 4.
        waitFor("the summary", () -> "2".equals(count(tab, R.id.fragment_msg_apply_layout)));
        assertEquals("1", count(tab, R.id.fragment_msg_sys_layout));
        assertEquals("1", count(tab, R.id.fragment_msg_wallet_layout));
        assertTrue(texts(tab, new ArrayList<>()).contains("面试提醒"));

        tab.findViewById(R.id.fragment_msg_apply_layout).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The application row opens the list with message_type 1; -1 would mean the extra is
        // missing.
        assertEquals(1, intent.getIntExtra("message_type", -1));
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.activity_msgList_recyclerView);
        // Both conditions are needed: the second row must be bound, and opening the list must have
        // marked both messages read on the server.
        waitFor("the messages", () -> rows.findViewHolderForAdapterPosition(1) != null && server.messageRead(3) && server.messageRead(4));
        assertEquals("报名消息", ((TextView) list.findViewById(R.id.common_title_tv)).getText().toString());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("面试提醒", ((TextView) first.findViewById(R.id.item_msg_contentTitle_tv)).getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Exactly one list request shows the list loaded once and did not load again on a later
        // step.
        assertEquals(1, server.requestCount("/api/message/list"));

        // The pause and resume cycle makes the tab fetch its summary again. With messages 3 and 4
        // now read, the application counter hides, while the system count stays at 1.
        main.pause().resume();
        waitFor("the lower count", () -> count(tab, R.id.fragment_msg_apply_layout).isEmpty());
        assertEquals("1", count(tab, R.id.fragment_msg_sys_layout));
    }

    @Test
    public void aRefusedSummaryShowsTheServersMessage() {
        ShadowToast.reset();
        // The server refuses this token, and the test expects the refusal text from the server to
        // reach the user as a toast.
        openTab("Bearer expired");
        waitFor("the toast", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutATypeOpensTheLoginScreen() {
        // With no token, a tap on a type goes straight to the login screen, so the intent is read
        // right after the click without waiting on the server.
        View tab = openTab(null);
        tab.findViewById(R.id.fragment_msg_sys_layout).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}
