/*
 * Robolectric tests that drive the job detail screen against the test server that AppTestCase
 * shares with every test. Each test sets the token on App, builds a plain caller activity and
 * calls Companion.start2. The detail screen is then built from the intent taken out of the
 * caller's shadow, so it gets the extras the job list would send. Checks rely on view text, server
 * request counts and the parameters of the last request, and the started activities and toasts
 * that Robolectric records. Tests that log in set the token back to empty at the end, so later
 * tests start as a guest.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;
import com.lx.bluecollar.page.user.LoginActivity;
import com.lx.bluecollar.page.weeklysalay.WageAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job detail: opened for a job id as the job list opens it, it shows that job from the server. */
public class PositionDetailActivityTest extends AppTestCase {

    /**
     * Casts the view to TextView, so an id of any other view type fails with ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheJobOfItsIdAndFollowsIt() {
        App app = (App) RuntimeEnvironment.getApplication();
        // A token issued by the test server logs the screen in as a known account before it loads.
        app.setToken(server.issueToken("13800000002"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PositionDetailActivity.Companion.start2(caller, "b02", null, "job-list");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The activity is built from the captured intent, not a hand-made one, so a change in what
        // start2 puts in the intent shows up here.
        PositionDetailActivity activity = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();

        // The job arrives asynchronously after setup, so the title is polled; the three fields
        // below are read only once it has appeared.
        waitFor("the job", () -> "快递员".equals(text(activity, R.id.activity_job_detail_title_tv)));
        assertEquals("迅达速运有限公司  500-1000人", text(activity, R.id.activity_job_detail_companyName_tv));
        assertEquals("6000-9000元", text(activity, R.id.activity_job_detail_salary_tv));
        assertEquals("北京市海淀区迅达速运招聘点", text(activity, R.id.activity_job_detail_address_tv));
        // The agent name is polled on its own rather than asserted with the fields above.
        waitFor("the agent", () -> "李静".equals(text(activity, R.id.activity_job_detail_agentName_tv)));

        // Counts are taken before the taps so the asserts compare differences, whatever requests
        // earlier tests sent to the shared server.
        int toggles = server.requestCount("/api/position/favorite/toggle");
        int addressLoads = server.requestCount("/api/position/reserve-addresses");
        activity.findViewById(R.id.activity_job_detail_attention_btn).performClick();
        waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // One tap on follow must send exactly one toggle request.
        assertEquals(toggles + 1, server.requestCount("/api/position/favorite/toggle"));

        // free apply: the job takes the application, then its interview addresses open
        activity.findViewById(R.id.activity_job_detail_freeApplyBg_btn_group).performClick();
        // Waiting for one new address load and an idle main looper lets the response callback run
        // before the started activities are inspected.
        waitFor("the addresses", () -> server.requestCount("/api/position/reserve-addresses") == addressLoads + 1
                && shadowOf(Looper.getMainLooper()).isIdle());
        waitFor("the address list", () -> {
            // peek leaves the entry queued, so the get further down still finds the same intent.
            Intent next = shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(activity).peekNextStartedActivityForResult().intent;
            return next != null && next.getComponent().getClassName().endsWith("ReserveAddrListActivity");
        });
        assertEquals(67, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The apply request must carry the id the screen was opened with.
        assertEquals("b02", server.lastRequest("/api/position/apply").param("id"));

        // applying again: the server refuses, and the screen offers the reservation
        activity.findViewById(R.id.activity_job_detail_freeApplyBg_btn_group).performClick();
        // The null check comes first because the dialog is read through a static accessor that can
        // return null before the refusal arrives.
        waitFor("the refusal", () -> BaseActivity.getCancelConfirmDialog(activity) != null
                && BaseActivity.getCancelConfirmDialog(activity).isShowing());
        // Clears the login so the next test starts as a guest.
        app.setToken("");
    }

    @Test
    public void aGuestLeavingTheLoginItWasSentToClosesTheJobWithoutAskingAgain() {
        ((App) RuntimeEnvironment.getApplication()).setToken("");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PositionDetailActivity.Companion.start2(caller, "b02", null, "job-list");
        ActivityController<PositionDetailActivity> controller = Robolectric.buildActivity(PositionDetailActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        PositionDetailActivity activity = controller.get();
        // A guest screen starts the login for result as soon as it is set up.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // Pause, deliver the cancelled result, then resume: this is the lifecycle of returning
        // from the login screen.
        controller.pause();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        assertTrue(activity.isFinishing());
        // No second login is started after the cancel; the screen only finishes.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aJobAskingForTheWageAgreementTakesTheApplicationOnceItIsSigned() {
        App app = (App) RuntimeEnvironment.getApplication();
        // This account is the one whose server record user("u1") reads in the checks below.
        app.setToken(server.issueToken("13800000001"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PositionDetailActivity.Companion.start2(caller, "b07", null, "job-list");
        PositionDetailActivity activity = Robolectric.buildActivity(PositionDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor("the job", () -> "客房服务员".equals(text(activity, R.id.activity_job_detail_title_tv)));

        // not signed yet: the agreement opens and the server records no application
        activity.findViewById(R.id.activity_job_detail_freeApplyBg_btn_group).performClick();
        // The agreement is started without a result, so it is peeked from the plain
        // started-activity queue.
        waitFor("the agreement", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WageAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // String.valueOf turns a missing list into the text "null" instead of throwing, so the
        // check also holds when the user has no applications.
        assertFalse(String.valueOf(UserAgentActivityTest.user("u1").get("appliedJobIds")).contains("b07"));
        WageAgreementActivity sign = Robolectric.buildActivity(WageAgreementActivity.class, agreement).setup().get();
        sign.findViewById(R.id.activity_wage_agreement_btn).performClick();
        // The signing screen finishing is taken as the sign that signing succeeded.
        waitFor("the signature", sign::isFinishing);

        // signed: applying again leads to the interview addresses
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the screens started so far
        }
        // The loop above pops every queued for-result start, so the peek below can only see one
        // started by this tap.
        activity.findViewById(R.id.activity_job_detail_freeApplyBg_btn_group).performClick();
        waitFor("the address list", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(67, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertTrue(String.valueOf(UserAgentActivityTest.user("u1").get("appliedJobIds")).contains("b07"));
        app.setToken("");
    }
}
