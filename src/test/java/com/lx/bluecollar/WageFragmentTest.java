/*
 * Checks the weekly-wage screens against the test server's data: the wage tab hosted in
 * MainActivity, the paged records list, the rules page with its accept button, and the salary card
 * with its verify flow and its real-name guard. Each screen is opened the way the app opens it,
 * through a companion start or an explicit intent, after a token for a fixed phone number has been
 * set on the App. Most tests use waitFor until the network answer shows in the views, then read
 * their text. The verify test changes the server's bankCards state, and the @After method writes
 * it back.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.channey.utils.Prefs;
import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.fragment.WageFragment;
import com.lx.bluecollar.page.weeklysalay.SalaryCardActivity;
import com.lx.bluecollar.page.weeklysalay.WageRecordsActivity;
import com.lx.bluecollar.page.weeklysalay.WageRulesDescActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wage tab, wage records, wage rules and the salary card. */
public class WageFragmentTest extends AppTestCase {

    /**
     * Set by main(phone). The records and rules tests read their started intents from this
     * activity's shadow.
     */
    private MainActivity main;

    /**
     * Initialised when JUnit builds the test instance, which happens before each test runs, so it
     * holds the cards as they were before any binding.
     */
    private final String boundCards = server.stateJson("bankCards");

    /**
     * Runs after every test, not only the verify one, and puts bankCards back to the value read
     * when this instance was built.
     */
    @After
    public void unbindCards() {
        server.setStateJson("bankCards", boundCards);
    }

    /**
     * The token is set before the activity is built and set up, so the activity starts as that
     * user.
     */
    private MainActivity main(String phone) {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken(phone));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theWageTabShowsTheWageIndex() {
        // The fragment is added by hand to MainActivity's content frame.
        // commitNowAllowingStateLoss runs the transaction before returning, so getView() is
        // already non-null on the next line.
        WageFragment wage = new WageFragment();
        main("13800000001").getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_main_content, wage, "WageFragment").commitNowAllowingStateLoss();
        View tab = wage.getView();
        // Only the company name is waited on. The assertions below expect the other fields to have
        // been filled by the same update.
        waitFor("the index", () -> "禾丰食品有限公司".equals(text(tab, R.id.fragment_wage_company_tv)));
        assertEquals("¥580.00", text(tab, R.id.fragment_wage_last_amount_tv));
        assertEquals("2019-06-07", text(tab, R.id.fragment_wage_last_date_tv));
        assertEquals("¥12930.00", text(tab, R.id.fragment_wage_total_tv));
        assertEquals("已发薪21周", text(tab, R.id.fragment_wage_weeks_tv));
    }

    @Test
    public void theRecordsListPages() {
        // start launches for a result from the given activity, so the intent and its request code
        // are read from main's shadow.
        WageRecordsActivity.companion.start(main("13800000001"));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(64, started.requestCode);
        // Cleared after MainActivity's own setup requests, so the count at the end holds only the
        // records screen's page requests.
        server.clearRequests();
        WageRecordsActivity records = Robolectric.buildActivity(WageRecordsActivity.class, started.intent).setup().get();
        RecyclerView list = records.findViewById(R.id.activity_wage_records_recyclerView);
        // Page 1 fills 20 rows and page 2 adds exactly one, so this user's records come to 21.
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 20);
        // RecyclerView creates no child views until it is measured and laid out. Without this,
        // getChildAt(0) below would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        List<String> first = texts(list.getChildAt(0), new ArrayList<>());
        // The first row holds company, amount, pay period and pay date, in that order.
        assertEquals("[禾丰食品有限公司, ¥580.00, 2019-05-27至2019-06-02, 发薪日期：2019-06-07]", first.toString());

        // Scrolls 100,000 px down, far past the laid-out rows, so the list reaches its end and
        // asks for the next page.
        list.scrollBy(0, 100_000);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 21);
        assertEquals("2", server.lastRequest("/api/wage/records").param("page"));
        // Exactly two requests since clearRequests (page 1 and page 2), so reaching the end did
        // not ask for a page twice.
        assertEquals(2, server.requestCount("/api/wage/records"));
    }

    @Test
    public void theRulesPageAccepts() {
        WageRulesDescActivity.companion.start(main("13800000001"));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The rules screen is also started for a result, with its own request code.
        assertEquals(69, started.requestCode);
        WageRulesDescActivity rules = Robolectric.buildActivity(WageRulesDescActivity.class, started.intent).setup().get();
        WebView page = rules.findViewById(R.id.activity_wage_rules_webview);
        assertEquals(server.baseUrl() + "h5/page/wage-rules", shadowOf(page).getLastLoadedUrl());
        View buttons = rules.findViewById(R.id.activity_wage_rules_btn_group);
        // The button group stays hidden until the page has loaded. The shadow WebView never
        // finishes loading by itself, so the test calls the client's onPageFinished with the
        // loaded URL.
        assertEquals(View.GONE, buttons.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, buttons.getVisibility());

        // Accepting finishes the screen, sets result code 10086 and stores HAD_READ_RULES in Prefs
        // under a key of the same name.
        rules.findViewById(R.id.activity_wage_rules_pos_btn).performClick();
        assertTrue(rules.isFinishing());
        assertEquals(10086, shadowOf(rules).getResultCode());
        assertEquals("HAD_READ_RULES", Prefs.getString(rules, "HAD_READ_RULES"));
    }

    @Test
    public void theSalaryCardShowsTheCardAndVerifiesIt() {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000001"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalaryCardActivity.class);
        SalaryCardActivity card = Robolectric.buildActivity(SalaryCardActivity.class, intent).setup().get();
        View root = card.findViewById(android.R.id.content);
        // Waits until the bank name is filled and the verify button is visible, so the click below
        // acts on a loaded card.
        waitFor("the card", () -> "中国工商银行".equals(text(root, R.id.salary_card_bank_tv))
                && card.findViewById(R.id.salary_card_verify_btn).isShown());
        assertEquals("尾号0123", text(root, R.id.salary_card_number_tv));

        card.findViewById(R.id.salary_card_verify_btn).performClick();
        // A successful verify sets the status text, hides the button and sets result code 10086,
        // all checked below.
        waitFor("the bound card", () -> "已绑定".equals(text(root, R.id.salary_card_status_tv)));
        assertEquals("工资卡验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, card.findViewById(R.id.salary_card_verify_btn).getVisibility());
        assertEquals(10086, shadowOf(card).getResultCode());
        String cards = server.stateJson("bankCards");
        // The first argument is the failure message, so a failed check prints the whole bankCards
        // JSON. The card must be stored under this user's id with its full number.
        assertTrue(cards, cards.contains("\"userId\":\"" + server.userIdByPhone("13800000001") + "\"") && cards.contains("6222021234567890123"));
    }

    @Test
    public void withoutRealNameTheSalaryCardAsksForItFirst() {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000002"));
        // Cleared after the token is set, so the salary-card count below starts from zero.
        server.clearRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalaryCardActivity.class);
        SalaryCardActivity card = Robolectric.buildActivity(SalaryCardActivity.class, intent).setup().get();
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        // Confirming the notice starts RealNameIdentityActivity for a result. The class is
        // compared by name only.
        notice.findViewById(R.id.dialog_cancel_confirm_confirm).performClick();
        ShadowActivity.IntentForResult started = shadowOf(card).getNextStartedActivityForResult();
        assertEquals("com.lx.bluecollar.page.user.RealNameIdentityActivity", started.intent.getComponent().getClassName());
        assertEquals(38, started.requestCode);
        // No salary-card request was sent, so the screen stopped at the notice.
        assertEquals(0, server.requestCount("/api/wage/salary-card"));
    }
}
