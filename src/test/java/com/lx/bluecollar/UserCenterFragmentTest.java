/*
 * Opens MainActivity on its user tab and reads the tab fragment's view, found by the tag
 * UserCenterFragment. With a token for 13800000001, the tab loads profile, level, agent and IOU.
 * It then offers the 8.80 reward, whose confirmation zeroes the reward both on screen and on the
 * server. With an empty token, the login group shows, the login button starts LoginActivity, and
 * the hotline row asks for confirmation before it dials.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** User centre: the main screen's "我的" tab. */
public class UserCenterFragmentTest extends AppTestCase {

    /**
     * This is set by userTab and used afterwards to reach the activity's dialogs and the Intents
     * it starts.
     */
    private MainActivity activity;

    /**
     * The token is set before the activity is built, so the tab is created already logged in or
     * logged out. The empty string is the logged-out case.
     */
    private View userTab(String token) {
        ((App) RuntimeEnvironment.getApplication()).setToken(token);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(activity.getUserTabIndex());
        return activity.getSupportFragmentManager().findFragmentByTag("UserCenterFragment").getView();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsTheProfileAndWithdrawsTheReward() {
        View tab = userTab(server.issueToken("13800000001"));
        waitFor("the profile", () -> "张伟".equals(text(tab, R.id.fragment_user_center_name_tv)));
        assertEquals(View.GONE, tab.findViewById(R.id.fragment_user_center_login_group).getVisibility());
        assertEquals("黄金会员", text(tab, R.id.fragment_user_center_level_tv));
        // Agent and IOU arrive separately from the profile, so both are waited on together after
        // the name appears.
        waitFor("the agent and the IOU", () -> text(tab, R.id.fragment_user_center_agent_tv).contains("王晓")
                && "待还300.00元".equals(text(tab, R.id.fragment_user_center_baitiao_tv)));

        // The reward offer opens without a click, once the user data has loaded.
        waitFor("the reward offer", () -> BaseActivity.getCancelConfirmDialog(activity) != null);
        Dialog offer = BaseActivity.getCancelConfirmDialog(activity);
        assertEquals("你有8.80元奖励可以提现", ((TextView) offer.findViewById(R.id.dialog_cancel_confirm_content)).getText().toString());
        offer.findViewById(R.id.dialog_cancel_confirm_confirm).performClick();
        waitFor("the reward left", () -> "0.00元".equals(text(tab, R.id.fragment_user_center_reward_tv)));
        // The reward amount is read back through a fresh ApiService, so 0.00 confirms the server
        // side and not only the label.
        assertEquals("0.00", com.lx.bluecollar.net.ApiClient.Companion.initialize(activity.getApp()).getApiManager()
                .getUserStatus().toBlocking().first().getContent().getAmount());
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndTheHotlineDials() {
        View tab = userTab("");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.fragment_user_center_login_group).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.fragment_user_center_user_group).getVisibility());
        tab.findViewById(R.id.fragment_user_center_login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.fragment_user_center_hotline_group).performClick();
        waitFor("the hotline", () -> BaseActivity.getCancelConfirmDialog(activity) != null);
        Dialog call = BaseActivity.getCancelConfirmDialog(activity);
        assertEquals("400-800-1234", ((TextView) call.findViewById(R.id.dialog_cancel_confirm_content)).getText().toString());
        call.findViewById(R.id.dialog_cancel_confirm_confirm).performClick();
        // The confirm click closes the dialog before the dial Intent is checked.
        assertTrue(!call.isShowing());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }
}
