/*
 * Tests the three reward lists that share the base list layout. caller signs a phone in and
 * returns a started activity to launch from. rows waits for two rows, lays the list out and
 * collects each row's texts. Tapping a row that can be withdrawn must start WithdrawActivity for
 * result with amount, reward id and type extras. assertWithdraw checks those extras and returns
 * the intent, so the test can run the payout and hand its result back. The hourly wage state is
 * saved and restored around the payout. The second seeded user has no daily returns, so that user
 * sees the empty view.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.page.account.WithdrawActivity;
import com.lx.bluecollar.page.user.EntryRewardRecordsActivity;
import com.lx.bluecollar.page.user.MyDailyReturnActivity;
import com.lx.bluecollar.page.user.MyHourlyWageActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Hourly wage, entry rewards and daily returns: the user's rows; a row that can be withdrawn opens the withdraw screen. */
public class RewardListsTest extends AppTestCase {

    private static Activity caller(String phone) {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken(phone));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list once its two rows came, laid out; the texts of each row. */
    private static List<List<String>> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.activity_base_list_recyclerView);
        // Waits for exactly two rows. Each list used here holds two rows for its user, so any
        // other count makes the wait time out.
        waitFor("the rows", () -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // Layout turns the adapter's items into child views that can be read and clicked.
        list.layout(0, 0, 1080, 2000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i), new ArrayList<>()));
        }
        return rows;
    }

    private static ShadowActivity.IntentForResult assertWithdraw(Activity screen, String amount, String id, String type) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.lx.bluecollar.page.account.WithdrawActivity", started.intent.getComponent().getClassName());
        // Every list starts the withdraw screen with request code 39.
        assertEquals(39, started.requestCode);
        assertEquals(amount, started.intent.getStringExtra("amount"));
        assertEquals(id, started.intent.getStringExtra("reward_id"));
        // The type is "1" for hourly wages and "0" for entry rewards, as the calls below pass.
        assertEquals(type, started.intent.getStringExtra("withdraw_type"));
        return started;
    }

    @Test
    public void theListsShowTheUsersRows() {
        Activity caller = caller("13800000001");
        MyHourlyWageActivity.launcher.start(caller);
        MyHourlyWageActivity hourly = open(MyHourlyWageActivity.class, shadowOf(caller).getNextStartedActivity());
        List<List<String>> shown = rows(hourly);
        // The first four texts of the first row are the job, the status, the amount and the
        // period.
        assertEquals("[理货员, 可提现, 补贴120.00元, 2019-04-01至2019-04-30]", shown.get(0).subList(0, 4).toString());
        assertEquals("已完成", shown.get(1).get(1));
        RecyclerView list = hourly.findViewById(R.id.activity_base_list_recyclerView);
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult payout = assertWithdraw(hourly, "120.00", "hw1", "1");
        // Saved after the tap but before the payout changes the row, and restored once the
        // withdrawing state has been checked.
        String hourWages = server.stateJson("hourWages");

        // paid out to the user's card, the row is withdrawing when the list reloads and no longer offered
        WithdrawActivity withdraw = open(WithdrawActivity.class, payout.intent);
        // The bank card loads asynchronously, so the test waits for its text before submitting.
        waitFor("the card", () -> ((TextView) withdraw.findViewById(R.id.activity_withdraw_bankcard_num)).getText().toString().startsWith("工商银行"));
        withdraw.findViewById(R.id.activity_withdraw_submit_btn).performClick();
        // Submitting finishes the withdraw screen once the payout is done.
        waitFor("the payout", withdraw::isFinishing);
        // The activities were built separately, so the withdraw screen's result code is delivered
        // to the list by hand, which lets it reload.
        shadowOf(hourly).receiveResult(payout.intent, shadowOf(withdraw).getResultCode(), null);
        waitFor("the row withdrawing", () -> rows(hourly).get(0).get(1).equals("提现中"));
        // Clears earlier starts so the null check below sees only what this tap starts.
        shadowOf(hourly).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        // A row that is withdrawing starts nothing when tapped.
        assertNull(shadowOf(hourly).getNextStartedActivityForResult());
        server.setStateJson("hourWages", hourWages);

        EntryRewardRecordsActivity.Companion.start(caller);
        EntryRewardRecordsActivity rewards = open(EntryRewardRecordsActivity.class, shadowOf(caller).getNextStartedActivity());
        shown = rows(rewards);
        // containsAll is used because the order of texts within this row is not checked.
        assertTrue(shown.get(0).toString(), shown.get(0).containsAll(java.util.Arrays.asList("分拣员", "进行中", "入职奖励500元", "入职满30天", "30")));
        list = rewards.findViewById(R.id.activity_base_list_recyclerView);
        // Entry rewards are withdrawn by tapping the status text of a row, not the row itself. The
        // second row is er2, worth 300.
        list.getChildAt(1).findViewById(R.id.item_entryreward_status_tv).performClick();
        assertWithdraw(rewards, "300", "er2", "0");

        // The daily returns screen is built from a plain intent to its class, with no launcher.
        MyDailyReturnActivity returns = open(MyDailyReturnActivity.class, new Intent(caller, MyDailyReturnActivity.class));
        assertEquals("[电子厂操作工, 可提现, ¥20.00, 2019-05-10]", rows(returns).get(0).toString());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        Activity caller = caller("13800000002");
        MyDailyReturnActivity returns = open(MyDailyReturnActivity.class, new Intent(caller, MyDailyReturnActivity.class));
        View empty = returns.findViewById(R.id.empty_view);
        // The empty view appears only after the empty answer arrives, so the test waits for it.
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无返现", ((TextView) returns.findViewById(R.id.empty_view_title)).getText().toString());
        // While the empty view shows, the list itself is GONE.
        assertEquals(View.GONE, returns.findViewById(R.id.activity_base_list_recyclerView).getVisibility());
    }
}
