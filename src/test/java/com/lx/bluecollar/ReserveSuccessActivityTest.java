/*
 * Follows a reservation into the success screen. Reserving job b04 as the second seeded user
 * starts ReserveSuccessActivity with an order id, which must name a payment order the server
 * created for that user. The screen then loads the agent, copies the WeChat id to the clipboard
 * with a notice dialog, and its pay button starts PaymentActivity for the same order. Reservations
 * and payment orders are saved as JSON first and restored in finally, along with the token, so the
 * new reservation and order do not reach other tests.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.bean.position.ReserveAddrInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;
import com.lx.bluecollar.page.position.ReserveAddrListActivity;
import com.lx.bluecollar.page.position.ReserveSuccessActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The end of a reservation: a reservation of a job with a fee opens reserve success; the agent's WeChat, copied; pay opens its order. */
public class ReserveSuccessActivityTest extends AppTestCase {

    @Test
    public void showsTheAgentsWechatCopiesItAndPaysTheReservationsOrder() {
        String reservations = server.stateJson("reservations");
        String orders = server.stateJson("paymentOrders");
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken("13800000002"));
        try {
            ArrayList<ReserveAddrInfo> addresses = new ArrayList<>();
            addresses.add(new ReserveAddrInfo("ra1", "朝阳招聘点", "北京市朝阳区建国路88号1层", "", "39.9087", "116.4605", null));
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            ReserveAddrListActivity.startWithAddresses(caller, addresses, "b04", "理货员", 67);
            ReserveAddrListActivity list = Robolectric.buildActivity(ReserveAddrListActivity.class,
                    shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
            // Reuses the list test's steps: tap reserve on the first address, pick the second time
            // of the first day, and confirm.
            ReserveAddrListActivityTest.reserveSecondTime(list);
            // peek only waits for the start. The get call below then consumes it.
            waitFor("the reservation", () -> shadowOf(list).peekNextStartedActivityForResult() != null);
            Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
            // b04 charges a fee: the server made the reservation's order
            String orderId = intent.getStringExtra("order_id");
            // The stored order text must hold the id immediately followed by userId u2, which ties
            // the new order to this user.
            assertTrue(server.stateJson("paymentOrders").contains("\"id\":\"" + orderId + "\",\"userId\":\"u2\""));
            ReserveSuccessActivity activity = Robolectric.buildActivity(ReserveSuccessActivity.class, intent).setup().get();

            TextView wechat = activity.findViewById(R.id.activity_reserve_success_wxNum_tv);
            // The agent loads asynchronously, so the test waits for the WeChat text before
            // checking the name.
            waitFor("the agent", () -> "lijing_job".equals(wechat.getText().toString()));
            assertEquals("李静", ((TextView) activity.findViewById(R.id.activity_reserve_success_agentName_tv)).getText().toString());
            activity.findViewById(R.id.activity_reserve_success_wxCopy_btn2).performClick();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("lijing_job", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // Copying also shows the notice dialog.
            assertTrue(BaseActivity.getNoticeDialog(activity).isShowing());

            View pay = activity.findViewById(R.id.activity_reserve_success_gotopay_btn);
            // The pay button is visible for a job that charges a fee, such as b04.
            assertEquals(View.VISIBLE, pay.getVisibility());
            pay.performClick();
            Intent payment = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
            // The extra key is read through PaymentActivity's own accessor, so the check does not
            // depend on the key's text.
            assertEquals(orderId, payment.getStringExtra(PaymentActivity.getOrderIdExtraKey()));
        } finally {
            app.setToken("");
            server.setStateJson("reservations", reservations);
            server.setStateJson("paymentOrders", orders);
        }
    }
}
