/*
 * Walks through the bank-card screens with a logged-in user against the test server. Step 1 is
 * opened with an intent, waits for the owner name loaded from the server and picks a bank from a
 * popup list. Robolectric records started activities instead of running them, so results between
 * screens are handed over by hand with receiveResult. The tests cover recovery from a failed owner
 * load, a bind through both steps including a wrong SMS code, and the number-length rule together
 * with a card scan that reads nothing.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.bluecollar.activity.user.BindCardStep1Activity;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.card.BankCardListActivity;
import com.lx.bluecollar.page.card.BindCardStep2Activity;
import com.turui.bank.ocr.CaptureActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Bank cards: the list, binding step 1 (bank, number, phone; the card scan) and step 2 (SMS code). */
public class BankCardListActivityTest extends AppTestCase {

    /**
     * The logged-in user's number, used for the token, for the bind form and for the server's code
     * lookup.
     */
    private static final String PHONE = "13800000001";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Step 1 of u1 with the owner shown and the bank at this row of the server's list picked. */
    private static BindCardStep1Activity step1(Intent intent, int bank) {
        BindCardStep1Activity step1 = Robolectric.buildActivity(BindCardStep1Activity.class, intent).setup().get();
        // The owner name arrives asynchronously, so the helper waits for it before picking a bank.
        waitFor("the owner", () -> "张伟".equals(text(step1.getWindow().getDecorView(), R.id.bind_card_ownername)));
        return pickBank(step1, bank);
    }

    /** Picks the bank at this row of the server's list. */
    private static BindCardStep1Activity pickBank(BindCardStep1Activity step1, int bank) {
        // The bank row opens a popup window whose list fills from the server.
        step1.findViewById(R.id.bind_card_bank_group).performClick();
        // Waiting for more than bank children means the wanted row exists before it is clicked.
        waitFor("the banks", () -> banks() != null && banks().getChildCount() > bank);
        banks().getChildAt(bank).findViewById(R.id.item_pop_bindingcards_wrapper).performClick();
        return step1;
    }

    /** u1 logged in, the storage and camera permissions granted (no permission request in between). */
    private static App login() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken(PHONE));
        // Granted up front, so no permission request interrupts the screens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return app;
    }

    private static RecyclerView banks() {
        // The application shadow gives the last popup shown, or null before any; the list is
        // looked up inside its content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView().findViewById(R.id.cards_list_recyclerview);
    }

    @Test
    public void aBindTapBeforeTheOwnerCameAsksForTheOwnerAgain() {
        App app = login();
        // The owner load fails with HTTP 500, and the screen shows the unstable-network toast.
        server.failPath("/api/user/info", 500);
        BindCardStep1Activity step1 = Robolectric.buildActivity(BindCardStep1Activity.class, new Intent(app, BindCardStep1Activity.class)).setup().get();
        try {
            waitFor("the failure", () -> GlobalConfig.NETWORK_UNSTABLE_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Cleared before the bind tap, so the new owner request succeeds.
            server.clearFailures();
        }
        pickBank(step1, 1);
        ((TextView) step1.findViewById(R.id.bind_card_number)).setText("6227003812345678");
        ((TextView) step1.findViewById(R.id.bind_card_phone)).setText(PHONE);
        step1.findViewById(R.id.bind_card_btn).performClick();
        // The owner name can appear here only through a new request made by the tap.
        waitFor("the owner", () -> "张伟".equals(text(step1.getWindow().getDecorView(), R.id.bind_card_ownername)));
        // The server holds no code for the phone, so no code request reached it.
        assertNull(server.lastBindCardCode(PHONE));
    }

    @Test
    public void bindsACardThroughBothStepsAndRefusesAWrongCode() {
        App app = login();
        // The user info extra is fetched synchronously through the app's API client, blocking on
        // the first value emitted.
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class, new Intent(app, BankCardListActivity.class)
                .putExtra("user_info", ApiClient.Companion.initialize(app).getApiManager().getUserProfile().toBlocking().first().getContent()))
                .setup().get();
        // The seeded card shows masked, with only its last four digits.
        waitFor("the cards", () -> texts(list.getWindow().getDecorView(), new ArrayList<>()).contains("**** **** **** 3445"));
        list.findViewById(R.id.cards_list_btn_wrapper).performClick();
        ShadowActivity.IntentForResult toStep1 = shadowOf(list).getNextStartedActivityForResult();
        // Step 1 is started for a result with request code 1.
        assertEquals(1, toStep1.requestCode);
        assertEquals(BindCardStep1Activity.class.getName(), toStep1.intent.getComponent().getClassName());

        BindCardStep1Activity step1 = step1(toStep1.intent, 1);
        // Row 1 of the server's bank list.
        assertEquals("建设银行", text(step1.getWindow().getDecorView(), R.id.bind_card_bank));
        ((TextView) step1.findViewById(R.id.bind_card_number)).setText("6227003812345678");
        ((TextView) step1.findViewById(R.id.bind_card_phone)).setText(PHONE);
        step1.findViewById(R.id.bind_card_btn).performClick();
        // A one-element array, so the lambda can keep the intent it finds; step 2 starts only
        // after the asynchronous code request.
        ShadowActivity.IntentForResult[] toStep2 = new ShadowActivity.IntentForResult[1];
        waitFor("step 2", () -> (toStep2[0] = shadowOf(step1).getNextStartedActivityForResult()) != null);

        BindCardStep2Activity step2 = Robolectric.buildActivity(BindCardStep2Activity.class, toStep2[0].intent).setup().get();
        // The note shows the phone grouped 3-4-4.
        assertEquals("验证码已发送至手机138 0000 0001", text(step2.getWindow().getDecorView(), R.id.bindcard_step2_note1));
        String code = server.lastBindCardCode(PHONE);
        TextView codeInput = step2.findViewById(R.id.bindcard_step2_authcode_ed);
        // Picks a code that surely differs from the issued one.
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        step2.findViewById(R.id.bindcard_step2_btn_confirm).performClick();
        waitFor("the refusal", () -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves step 2 open for another try.
        assertFalse(step2.isFinishing());
        codeInput.setText(code);
        step2.findViewById(R.id.bindcard_step2_btn_confirm).performClick();
        waitFor("the bind", step2::isFinishing);

        // Step 2's result is delivered to step 1 by hand; step 1 then finishes with result code
        // 10086.
        shadowOf(step1).receiveResult(toStep2[0].intent, shadowOf(step2).getResultCode(), shadowOf(step2).getResultIntent());
        assertEquals(10086, shadowOf(step1).getResultCode());
        shadowOf(list).receiveResult(toStep1.intent, shadowOf(step1).getResultCode(), shadowOf(step1).getResultIntent());
        // The list gets step 1's result in turn, reloads, and shows the new card as the last four
        // digits of the entered number.
        waitFor("the new card", () -> texts(list.getWindow().getDecorView(), new ArrayList<>()).contains("**** **** **** 5678"));
        // After a successful bind the server no longer holds a code for the phone.
        assertNull(server.lastBindCardCode(PHONE));
    }

    @Test
    public void refusesAShortNumberAndTheScanWithTheEngineOutOfTimeReadsNothing() {
        App app = login();
        BindCardStep1Activity step1 = step1(new Intent(app, BindCardStep1Activity.class), 0);
        TextView number = step1.findViewById(R.id.bind_card_number);
        number.setText("6222021234567");
        ((TextView) step1.findViewById(R.id.bind_card_phone)).setText(PHONE);
        step1.findViewById(R.id.bind_card_btn).performClick();
        // 13 digits are refused; the toast is read without waiting, so it comes from the tap
        // itself.
        assertEquals("您输入的卡号位数不正确，请确认", ShadowToast.getTextOfLatestToast());

        step1.findViewById(R.id.bind_card_number_icon).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(step1).getNextStartedActivityForResult();
        // The scan icon starts the capture screen for a result with request code 2.
        assertEquals(2, scan.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // Views here are found by tag; the shutter tap asks the camera to focus.
        capture.getWindow().getDecorView().findViewWithTag("takepic").performClick();
        waitFor("the focus", () -> shadowOf(capture.camera).hasRequestedAutoFocus());
        Camera camera = capture.camera;
        // Reports a successful focus, after which the picture is read; the reading fails and the
        // retake toast shows.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        waitFor("the reading", () -> "未能识别，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
        capture.getWindow().getDecorView().findViewWithTag("back").performClick();
        assertTrue(capture.isFinishing());
        // The capture result is passed to step 1 by hand; step 1 keeps the typed number and stays
        // open.
        shadowOf(step1).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("6222021234567", number.getText().toString());
        assertFalse(step1.isFinishing());
    }
}
