/*
 * Drives the balance, bills and withdraw screens for user 13800000001 with a balance set on the
 * server. open also keeps the ApiService in api, so each test can read the same server's bills and
 * balance to check what the screens did. A balance of 36.50 goes through the withdraw screen, a
 * picked bound card and a submit, ending at zero and reloaded on the balance screen. A balance of
 * 5.00 is below the 10 minimum and is refused with a toast.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lx.bluecollar.bean.account.BillInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.UserBalanceActivity;
import com.lx.bluecollar.page.account.WithdrawActivity;
import com.lx.bluecollar.page.user.AccountBillsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Balance, bills and withdraw. */
public class UserBalanceActivityTest extends AppTestCase {

    /**
     * This is set by open and read afterwards to compare screen values with the server's.
     */
    private ApiService api;

    /** u1 (real name done) with this balance, on the balance screen once its button takes clicks. */
    private UserBalanceActivity open(String balance) {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken("13800000001"));
        // The balance is set before the profile is fetched and the activity is built, so the first
        // load shows this amount.
        server.setBalance("13800000001", balance);
        api = ApiClient.Companion.initialize(app).getApiManager();
        UserBalanceActivity activity = Robolectric.buildActivity(UserBalanceActivity.class, new Intent(app, UserBalanceActivity.class)
                .putExtra("user_info", api.getUserProfile().toBlocking().first().getContent())).setup().get();
        // The wait for an enabled button marks the screen's data as loaded. Every test clicks or
        // reads only after it.
        waitFor("the button", () -> activity.findViewById(R.id.activity_balance_btn).isEnabled());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceAndABillsPage() {
        UserBalanceActivity activity = open("36.50");
        assertEquals("36.50", text(activity, R.id.activity_balance_value_tv));
        // The minimum shown here is the limit that separates the two withdraw tests: 36.50 passes
        // and 5.00 does not.
        assertEquals("单笔最低提现10元", text(activity, R.id.activity_balance_minAmount_tv));

        activity.findViewById(R.id.activity_balance_seeDetails_tv).performClick();
        AccountBillsActivity bills = Robolectric.buildActivity(AccountBillsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The newest bill is read directly from the server's first page of 20. Its title must
        // appear in the bills screen's texts, and its amount must appear once the title is there.
        BillInfo newest = api.getAccountBills(1, 20).toBlocking().first().getContent().get(0);
        waitFor("the bills", () -> texts(bills.getWindow().getDecorView(), new ArrayList<>()).contains(newest.getTitle()));
        assertTrue(texts(bills.getWindow().getDecorView(), new ArrayList<>()).contains(newest.getAmount()));
    }

    @Test
    public void withdrawsTheBalanceToACardPickedFromTheBoundOnes() {
        UserBalanceActivity activity = open("36.50");
        activity.findViewById(R.id.activity_balance_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The withdraw screen is started for a result with request code 39. Its success result,
        // 10086, is later handed back to the balance screen.
        assertEquals(39, started.requestCode);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, started.intent).setup().get();
        assertEquals("￥36.50", text(withdraw, R.id.activity_withdraw_amount_tv));

        // The default card is filled in after the cards load, so the picker is opened only once
        // that text is present.
        waitFor("the cards", () -> text(withdraw, R.id.activity_withdraw_bankcard_num).startsWith("工商银行"));
        withdraw.findViewById(R.id.activity_withdraw_bankcard_group).performClick();
        RecyclerView cards = BaseActivity.getBindingCardsPopupWindow(withdraw).getContentView().findViewById(R.id.cards_list_recyclerview);
        waitFor("the picker", () -> cards.getChildCount() > 0);
        // Picking the first card in the popup writes its bank and last four digits back into the
        // card field.
        cards.getChildAt(0).findViewById(R.id.item_pop_bindingcards_wrapper).performClick();
        assertEquals("工商银行（3445）", text(withdraw, R.id.activity_withdraw_bankcard_num));

        withdraw.findViewById(R.id.activity_withdraw_submit_btn).performClick();
        waitFor("the withdrawal", withdraw::isFinishing);
        assertEquals(10086, shadowOf(withdraw).getResultCode());
        // The server balance drops from 36.50 to 0.00, so the full amount was withdrawn.
        assertEquals("0.00", api.getBalance().toBlocking().first().getContent().getBalance());
        // Robolectric does not pass the finished activity's result to its caller. The test
        // delivers it, and that triggers the balance reload checked next.
        shadowOf(activity).receiveResult(started.intent, 10086, null);
        waitFor("the balance reloaded", () -> "0.00".equals(text(activity, R.id.activity_balance_value_tv)));
    }

    @Test
    public void aBalanceUnderTheMinimumIsNotWithdrawn() {
        UserBalanceActivity activity = open("5.00");
        activity.findViewById(R.id.activity_balance_btn).performClick();
        // 5.00 is below the 10 minimum. The click ends in a toast, no screen is started, and the
        // server balance stays unchanged.
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("5.00", api.getBalance().toBlocking().first().getContent().getBalance());
    }
}
