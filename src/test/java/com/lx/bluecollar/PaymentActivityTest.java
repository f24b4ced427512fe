/*
 * Exercises paying a reservation fee through WeChat, the paid-order detail, the IOU repayment, and
 * the home tab's pending-payment prompt. Before each test the users, payment orders and
 * reservations sections of the server state are saved as JSON text, and afterwards they are
 * written back, since paying changes them. pendingPrepayId waits on the pay requests WXAPIFactory
 * holds; the test then marks the order paid on the server and has WeChat answer. noticeText reads
 * the app's notice dialog to see the outcome.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.BaitiaoActivity;
import com.lx.bluecollar.page.account.PaymentActivity;
import com.lx.bluecollar.page.account.PaymentDetailActivity;
import com.lx.bluecollar.page.position.MyReservationActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A reservation's fee paid with WeChat (unpaid until WeChat reports it paid), its detail; the IOU repayment. */
public class PaymentActivityTest extends AppTestCase {

    /**
     * Snapshots of server state as JSON text, taken in logIn and written back in restore.
     */
    private String users;
    private String orders;
    private String reservations;

    @Before
    public void logIn() {
        users = server.stateJson("users");
        orders = server.stateJson("paymentOrders");
        reservations = server.stateJson("reservations");
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000001"));
    }

    @After
    public void restore() {
        ((App) RuntimeEnvironment.getApplication()).setToken("");
        server.setStateJson("users", users);
        server.setStateJson("paymentOrders", orders);
        server.setStateJson("reservations", reservations);
    }

    /**
     * Returns the title only while the notice is showing; otherwise it returns "", so contains and
     * startsWith checks fail.
     */
    private static String noticeText(BaseActivity activity) {
        Dialog notice = BaseActivity.getNoticeDialog(activity);
        return notice == null || !notice.isShowing() ? "" : ((TextView) notice.findViewById(R.id.dialog_notice_title)).getText().toString();
    }

    /** The newest pay request WeChat holds (the stand-in: nothing is paid until reported). */
    private static String pendingPrepayId(int before) {
        // The count taken before the click is used as an index: with before = 0, this waits for
        // one pending payment and returns the one at index 0, which is the first added after the
        // count was taken.
        waitFor("the order handed to WeChat", () -> WXAPIFactory.pendingPayments().size() > before);
        return WXAPIFactory.pendingPayments().get(before).prepayId;
    }

    /**
     * Forces a 1080 by 2000 layout so that list rows exist as children.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    @Test
    public void wechatLeavesTheOrderUnpaidUntilItReportsItPaid() {
        // my reservations: the newest row, rs2, has the unpaid order od1001
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyReservationActivity.Companion.start(home);
        MyReservationActivity reservations = Robolectric.buildActivity(MyReservationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = reservations.findViewById(R.id.activity_base_list_recyclerView);
        waitFor("the reservations", () -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // Child 0 is the newest reservation row, which still shows the unpaid label.
        TextView payButton = list.getChildAt(0).findViewById(R.id.item_reservation_payment_btn);
        assertEquals("待支付", payButton.getText().toString());
        payButton.performClick();
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(reservations).getNextStartedActivityForResult().intent).setup();
        PaymentActivity activity = controller.get();
        TextView total = activity.findViewById(R.id.activity_payment_amountEnsure_tv);
        // The total must both carry the expected text and be shown, which means the order has
        // loaded and its view is visible.
        waitFor("the order", () -> "应付总额：200.00元".equals(total.getText().toString()) && total.isShown());

        TextView pay = activity.findViewById(R.id.activity_payment_btn);
        // a failed request is told and the button offers to pay again
        server.failPath("/api/payment/pay", 500);
        try {
            ShadowToast.reset();
            pay.performClick();
            waitFor("the failure", () -> ShadowToast.showedToast(GlobalConfig.NETWORK_UNSTABLE_MESSAGE));
            assertEquals("立即支付", pay.getText().toString());
        } finally {
            server.clearFailures();
        }
        // The count is taken just before the click, so pendingPrepayId returns the request made by
        // this click.
        int before = WXAPIFactory.pendingPayments().size();
        pay.performClick();
        String prepayId = pendingPrepayId(before);
        assertEquals("立即支付", pay.getText().toString());
        // After the request goes to WeChat, the server still holds od1001 with paymentStatus 0,
        // and no success notice is shown.
        assertTrue(server.stateJson("paymentOrders").contains("\"id\":\"od1001\"") && server.stateJson("paymentOrders").contains("\"paymentStatus\":0"));
        assertFalse(noticeText(activity).contains("付款成功"));

        // The server is marked paid before WeChat answers with code 0, so it already holds the
        // order paid when the app hears the answer.
        assertTrue(server.reportWechatPaid("od1001"));
        assertTrue(WXAPIFactory.answer(prepayId, 0));
        waitFor("the paid notice", () -> noticeText(activity).contains("付款成功"));
        // After payment, the reservation's copy of the order status is 1.
        assertTrue(server.stateJson("reservations").contains("\"orderId\":\"od1001\",\"orderPaymentStatus\":1"));

        // The detail screen is opened directly by the order id rather than through the payment
        // screen's own navigation.
        PaymentDetailActivity.launcher.start(activity, "od1001");
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class, detailIntent).setup().get();
        TextView amount = detail.findViewById(R.id.activity_paymentinfo_amount_tv);
        waitFor("the paid order", () -> "200.00".equals(amount.getText().toString()));
        assertEquals("微信支付", ((TextView) detail.findViewById(R.id.activity_paymentinfo_method_tv)).getText().toString());
        // The controller's full teardown ends the payment screen before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void anUncertifiedIouIsOfferedAsNeedingCertification() {
        // Only the server copy is changed; the snapshot in users stays intact, so restore brings
        // certification back.
        server.setStateJson("users", users.replace("\"certified\":true", "\"certified\":false"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra(PaymentActivity.getOrderIdExtraKey(), "od1001");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        RecyclerView methods = activity.findViewById(R.id.activity_payment_method_list);
        // Layout is forced on every poll, since the method rows appear only after the payment
        // methods load.
        waitFor("the IOU row", () -> {
            layOut(methods);
            return texts(methods, new ArrayList<>()).contains("需认证");
        });
    }

    @Test
    public void theIouScreenShowsTheIouOrderAndWechatRepaysIt() {
        ActivityController<BaitiaoActivity> controller = Robolectric.buildActivity(BaitiaoActivity.class).setup();
        BaitiaoActivity activity = controller.get();
        TextView amount = activity.findViewById(R.id.activity_white_iou_amount_tv);
        waitFor("the IOU order", () -> "300.00".equals(amount.getText().toString()) && amount.isShown());

        RecyclerView methods = activity.findViewById(R.id.activity_white_iou_method_list);
        layOut(methods);
        int before = WXAPIFactory.pendingPayments().size();
        // The first method row starts a WeChat repayment of the IOU order bt1001.
        methods.getChildAt(0).performClick();
        String prepayId = pendingPrepayId(before);
        assertTrue(server.reportWechatPaid("bt1001"));
        WXAPIFactory.answer(prepayId, 0);
        // The check uses startsWith, which allows more text after the repaid-success prefix in the
        // notice title.
        waitFor("the repaid notice", () -> noticeText(activity).startsWith("还款成功"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theHomeTabSuggestsThePendingPaymentWhosePayButtonOpensMyReservations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View suggestion = main.findViewById(R.id.fragment_home_payment_group);
        // u1's unpaid order makes the home tab show the pending-payment group.
        waitFor("the pending payment", () -> suggestion.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fragment_home_payment_pay_btn).performClick();
        Intent started;
        // The home screen may have started other activities already, so started intents are
        // drained until the reservations screen is found or the queue is empty.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && !MyReservationActivity.class.getName().equals(started.getComponent().getClassName()));
        // started is null if the reservations screen was never started; the tap must also hide the
        // suggestion.
        assertTrue(started != null && suggestion.getVisibility() == View.GONE);
    }
}
